// Stand-in of NeoForge's CommonHooks: the effect query asks the entity.
package net.neoforged.neoforge.common;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public final class CommonHooks {
	public static boolean canMobEffectBeApplied(LivingEntity entity, MobEffectInstance effect) { return entity.canBeAffected(effect); }
}
