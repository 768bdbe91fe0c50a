/*
 * Patches AbstractArrow's save and load so SpellProjectile instances can keep an empty pickup
 * item. Each hook checks the runtime class name through lisy$isSpell and leaves all other arrows
 * on the unchanged calls. Saving writes an empty item with saveOptional, which gives an empty
 * compound. Loading turns an empty compound back into ItemStack.EMPTY. A TAIL hook then resets
 * pickupItemStack so it stays empty.
 */
package sbs.lisyserver.valoriafix.mixin;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = AbstractArrow.class, remap = false)
public abstract class SpellItemMixin
{
    @Shadow(remap = false)
    private ItemStack pickupItemStack;

    /**
     * getClass() gives the runtime class of the arrow, and the exact name comparison means
     * subclasses of SpellProjectile do not match.
     */
    private boolean lisy$isSpell()
    {
        return getClass().getName().equals("com.velrira.valoria.registries.entity.projectile.SpellProjectile");
    }

    // An empty spell item is saved as an empty compound instead of failing to encode
    @Redirect(method = "addAdditionalSaveData", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;save(Lnet/minecraft/core/HolderLookup$Provider;)Lnet/minecraft/nbt/Tag;"), require = 1, allow = 1, remap = false)
    private Tag lisy$saveEmptySpellItem(ItemStack stack, HolderLookup.Provider provider)
    {
        // saveOptional writes an empty CompoundTag for an empty stack; non-spell arrows and
        // non-empty items still use save.
        return lisy$isSpell() && stack.isEmpty() ? stack.saveOptional(provider) : stack.save(provider);
    }

    /**
     * require and allow are 2, so both ItemStack.parse calls in readAdditionalSaveData come here,
     * and the method must contain exactly two.
     */
    @Redirect(method = "readAdditionalSaveData", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;parse(Lnet/minecraft/core/HolderLookup$Provider;Lnet/minecraft/nbt/Tag;)Ljava/util/Optional;"), require = 2, allow = 2, remap = false)
    private Optional<ItemStack> lisy$loadEmptySpellItem(HolderLookup.Provider provider, Tag tag)
    {
        // For a spell the empty compound short-circuits to EMPTY, so parse never sees it. For
        // example, a tag item = {} yields Optional.of(EMPTY).
        if (lisy$isSpell() && tag instanceof CompoundTag item && item.isEmpty())
            return Optional.of(ItemStack.EMPTY);
        return ItemStack.parse(provider, tag);
    }

    /**
     * This check matches the save side: an empty compound under "item" is exactly what
     * saveOptional writes for an empty spell item.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"), require = 1, remap = false)
    private void lisy$keepSpellItemEmpty(CompoundTag tag, CallbackInfo callback)
    {
        // This resets whatever the method assigned after parsing, so a saved empty item stays empty.
        if (lisy$isSpell() && tag.contains("item", Tag.TAG_COMPOUND) && tag.getCompound("item").isEmpty())
            pickupItemStack = ItemStack.EMPTY;
    }
}
