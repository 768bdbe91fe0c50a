// Stand-in of Minecraft's ThrowableItemProjectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends Entity {
	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(level); }
	public ItemStack getItem() { return entityData.get("Item"); }
	public void setItem(ItemStack item) { entityData.set("Item", item.copy()); }
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define("Item", ItemStack.EMPTY); }

	/**
	 * Nothing reads this tag back in this stub, unlike Minecraft, which loads the saved item.
	 */
	protected void addAdditionalSaveData(CompoundTag tag) {
		if (!getItem().isEmpty()) { tag.put("Item", getItem().save(registryAccess())); }
	}
}
