// Stand-in of Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {}

	protected Slot addSlot(Slot slot) {
		slots.add(slot);
		return slot;
	}
	public abstract ItemStack quickMoveStack(Player player, int index);

	/** Onto matching stacks, then into empty slots, from start to end (exclusive). */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2; pass++) {
			for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
				Slot slot = slots.get(reverse ? end - 1 - i : start + i);
				ItemStack target = slot.getItem();
				boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(stack, target) : target.isEmpty();
				// The limit is a fixed 64 here; Minecraft caps by the stack's and the slot's own
				// maximum sizes.
				int count = Math.min(stack.getCount(), 64 - target.getCount());
				if (fits && count > 0) {
					ItemStack placed = target.isEmpty() ? stack.copy() : target;
					placed.setCount(target.getCount() + count);
					stack.setCount(stack.getCount() - count);
					slot.set(placed);
					moved = true;
				}
			}
		}
		return moved;
	}
}
