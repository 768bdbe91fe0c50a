// Stand-in of Minecraft's Entity, with NeoForge's persistent data.
package net.minecraft.world.entity;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.level.Level;

public abstract class Entity {
	private final Level level;
	protected final SynchedEntityData entityData;
	private CompoundTag persistentData = new CompoundTag();

	public Entity(Level level) {
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		entityData = builder.build();
	}
	public Level level() { return level; }
	public SynchedEntityData getEntityData() { return entityData; }
	public HolderLookup.Provider registryAccess() { return level; }
	public CompoundTag getPersistentData() { return persistentData; }

	/**
	 * Writes none of Minecraft's own fields, such as position, motion or UUID.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.put("NeoForgeData", persistentData.copy());
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		persistentData = tag.getCompound("NeoForgeData").copy();
		readAdditionalSaveData(tag);
	}
	protected void defineSynchedData(SynchedEntityData.Builder builder) {}
	protected void addAdditionalSaveData(CompoundTag tag) {}
	protected void readAdditionalSaveData(CompoundTag tag) {}
}
