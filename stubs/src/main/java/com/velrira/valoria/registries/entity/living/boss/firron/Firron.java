// Stand-in of Valoria's boss Firron.
package com.velrira.valoria.registries.entity.living.boss.firron;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;
import pro.komaru.tridot.api.interfaces.BossEntity;

public class Firron extends Mob implements BossEntity {
	public Firron(Level level) { super(null, level); }

	public void amplifyStats() {
		maxHealth.addTransientModifier(new AttributeModifier(ResourceLocation.parse("valoria:firron_health"), 200));
		armor.addTransientModifier(new AttributeModifier(ResourceLocation.parse("valoria:firron_armor"), 10));
		attackDamage.addTransientModifier(new AttributeModifier(ResourceLocation.parse("valoria:firron_damage"), 6));
	}
}
