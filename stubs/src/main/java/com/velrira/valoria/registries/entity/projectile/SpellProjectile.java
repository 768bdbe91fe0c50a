// Stand-in of Valoria's SpellProjectile.
package com.velrira.valoria.registries.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import pro.komaru.tridot.util.Col;

public class SpellProjectile extends AbstractArrow {
	public Col color;
	public SpellProjectile(Level level, ItemStack item) { super(level, item); }
	public Col getColor() { return entityData.get("Color"); }

	public void setColor(Col color) { entityData.set("Color", this.color = color); }
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define("Color", Col.WHITE); }

	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putInt("Color", color.rgba());
	}

	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		color = new Col(tag.getInt("Color"));
	}
}
