/*
 * Provides shift-click handling for JewelryMenu, moving a stack between its three menu slots and
 * the player's inventory slots. moveItemStackTo changes the stack in place. A copy taken
 * beforehand shows whether anything moved and is what the method returns.
 */
package sbs.lisyserver.valoriafix.mixin;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(targets = "com.velrira.valoria.client.ui.menus.JewelryMenu", remap = false)
public abstract class JewelryQuickMoveMixin extends AbstractContainerMenu
{
    protected JewelryQuickMoveMixin(MenuType<?> type, int containerId)
    {
        super(type, containerId);
    }

    // Expects 3 menu slots followed by the 36 player inventory slots
    public ItemStack quickMoveStack(Player player, int index)
    {
        // Any slot count other than 39 means the expected layout is absent, so nothing moves; an
        // out-of-range index also returns EMPTY.
        if (slots.size() != 39 || index < 0 || index >= slots.size())
            return ItemStack.EMPTY;

        Slot slot = slots.get(index);
        if (!slot.hasItem())
            return ItemStack.EMPTY;

        ItemStack stack = slot.getItem();
        ItemStack copy = stack.copy();
        // Menu slots 0..2 send the stack into player slots 3..38, filling from the end (reverse =
        // true). Player slots go into menu slots 0..2, front first.
        if (index < 3)
        {
            if (!moveItemStackTo(stack, 3, slots.size(), true))
                return ItemStack.EMPTY;
        }
        else if (!moveItemStackTo(stack, 0, 3, false))
            return ItemStack.EMPTY;

        // An unchanged count means nothing fitted: 5 items with every target slot full stay at 5,
        // and EMPTY is returned.
        if (stack.getCount() == copy.getCount())
            return ItemStack.EMPTY;
        if (stack.isEmpty())
            slot.set(ItemStack.EMPTY);
        else
            slot.setChanged();

        slot.onTake(player, stack);
        // The copy holds the stack as it was before the move.
        return copy;
    }
}
