// Stand-in of Valoria's JewelryMenu.
package com.velrira.valoria.client.ui.menus;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;

public class JewelryMenu extends AbstractContainerMenu {
	public JewelryMenu(int containerId, Player player) {
		super(null, containerId);
		SimpleContainer jewelry = new SimpleContainer(3);
		for (int i = 0; i < 3; i++) { addSlot(new Slot(jewelry, i)); }
		for (int i = 0; i < 36; i++) { addSlot(new Slot(player.getInventory(), i)); }
	}
	public ItemStack quickMoveStack(Player player, int index) { return ItemStack.EMPTY; }
}
