/*
 * Shield item that presets fields inherited from ConfiguredShield. Each constructor chains to the
 * properties-only one, then overwrites the blocked percent and, optionally, the use duration and
 * cooldown.
 */
package com.velrira.valoria.registries.item.types.shield;

import net.minecraft.world.item.Item;

import pro.komaru.tridot.common.registry.item.types.ConfiguredShield;

public class ValoriaShieldItem extends ConfiguredShield {


	public ValoriaShieldItem(Item.Properties pProperties) {
		super(pProperties);
	}

	public ValoriaShieldItem(float blockedDamage, Item.Properties pProperties) {
		this(pProperties);
		// The blockedDamage argument is stored as blockedPercent.
		this.blockedPercent = blockedDamage;
	}
	public ValoriaShieldItem(float blockedDamage, int useDuration, Item.Properties pProperties) {
		this(pProperties);
		this.blockedPercent = blockedDamage;
		this.useDuration = useDuration;
		// Supplying a use duration also sets infiniteUse to false.
		this.infiniteUse = false;
	}
	public ValoriaShieldItem(float blockedDamage, int useDuration, int cooldown, Item.Properties pProperties) {
		this(pProperties);
		this.blockedPercent = blockedDamage;
		this.useDuration = useDuration;
		// Only this form sets cooldownTicks; the other constructors keep the parent's value.
		this.cooldownTicks = cooldown;
		this.infiniteUse = false;
	}
}
