// Stand-in of Valoria's ThrowableBomb.
package com.velrira.valoria.registries.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

public class ThrowableBomb extends ThrowableItemProjectile {
	public ThrowableBomb(Level level) { super(null, level); }
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define("Fuse", 40); }
	protected void addAdditionalSaveData(CompoundTag tag) { tag.putInt("Fuse", entityData.get("Fuse")); }
}
