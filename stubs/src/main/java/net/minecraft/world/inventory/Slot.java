// Stand-in of Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record Slot(SimpleContainer container, int slot) {
	public ItemStack getItem() { return container.getItem(slot); }
	public boolean hasItem() { return !getItem().isEmpty(); }
	public void set(ItemStack stack) { container.setItem(slot, stack); }
	/**
	 * Empty here; Minecraft's Slot marks its container changed.
	 */
	public void setChanged() {}
	public void onTake(Player player, ItemStack stack) {}
}
