// Stand-in of Valoria's boss Dryador.
package com.velrira.valoria.registries.entity.living.boss.dryador;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;
import pro.komaru.tridot.api.interfaces.BossEntity;

public class DryadorEntity extends Mob implements BossEntity {
	public DryadorEntity(Level level) { super(null, level); }

	public void amplifyStats() {
		maxHealth.addTransientModifier(new AttributeModifier(ResourceLocation.parse("valoria:dryador_health"), 150));
		armor.addTransientModifier(new AttributeModifier(ResourceLocation.parse("valoria:dryador_armor"), 8));
		attackDamage.addTransientModifier(new AttributeModifier(ResourceLocation.parse("valoria:dryador_damage"), 4));
	}
}
