// Stand-in of Minecraft's AbstractArrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractArrow extends Entity {
	private ItemStack pickupItemStack;
	private ItemStack firedFromWeapon;

	protected AbstractArrow(Level level, ItemStack pickupItemStack) {
		super(level);
		this.pickupItemStack = pickupItemStack.copy();
	}
	public ItemStack getPickupItemStackOrigin() { return pickupItemStack; }
	/**
	 * Only the item is saved in this stub; Minecraft also saves the weapon and the arrow's other
	 * state.
	 */
	protected void addAdditionalSaveData(CompoundTag tag) { tag.put("item", pickupItemStack.save(registryAccess())); }

	protected void readAdditionalSaveData(CompoundTag tag) {
		if (tag.contains("item", Tag.TAG_COMPOUND)) { pickupItemStack = ItemStack.parse(registryAccess(), tag.getCompound("item")).orElse(pickupItemStack); }
		if (tag.contains("weapon", Tag.TAG_COMPOUND)) { firedFromWeapon = ItemStack.parse(registryAccess(), tag.getCompound("weapon")).orElse(null); }
	}
}
