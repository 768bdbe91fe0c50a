// Stand-in of tridot's BossEntity.
package pro.komaru.tridot.api.interfaces;

import net.minecraft.world.entity.Mob;

public interface BossEntity {
	default void applyBonusHealth(Mob mob) {
		mob.maxHealth.setBaseValue(mob.maxHealth.getBaseValue() + 100);
		mob.setHealth(mob.getHealth() + 100);
		mob.getPersistentData().putBoolean("NearbyPlayerHealthBonus", true);
	}
}
