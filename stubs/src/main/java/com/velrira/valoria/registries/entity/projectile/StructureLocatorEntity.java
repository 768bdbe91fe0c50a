// Stand-in of Valoria's StructureLocatorEntity.
package com.velrira.valoria.registries.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import pro.komaru.tridot.util.Col;

public class StructureLocatorEntity extends Entity {
	public Col color;
	public StructureLocatorEntity(Level level) { super(level); }
	public Col getColor() { return entityData.get("Color"); }

	public void setColor(Col color) { entityData.set("Color", this.color = color); }
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define("Color", new Col(0xFF8000FF)); }
	protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Color", color.rgba()); }
	protected void readAdditionalSaveData(CompoundTag tag) { color = new Col(tag.getInt("Color")); }
}
