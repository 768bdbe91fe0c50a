/*
 * After the Meadow cattle spawn egg builds its default stack, rewrites the stack's entity data
 * when it holds the entity under a nested EntityTag compound instead of a top-level id. The inner
 * compound then becomes the whole entity data.
 */
package sbs.lisyserver.compat.mixin;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.satisfy.meadow.core.item.CattleSpawnEggItem", remap = false)
public abstract class MeadowEggMixin {
    @Inject(method = "getDefaultInstance", at = @At("RETURN"), require = 1, remap = false)
    private void lisy$entityComponent(CallbackInfoReturnable<ItemStack> callback) {
        ItemStack stack = callback.getReturnValue();
        CustomData data = stack.get(DataComponents.ENTITY_DATA);
        if (data == null) {
            return;
        }
        // copyTag returns a copy, so reading it does not change the component; the stack changes
        // only through set.
        CompoundTag tag = data.copyTag();
        // Acts only when there is no top-level string id but there is an EntityTag compound; data
        // that already has a top-level id is left alone.
        if (!tag.contains("id", Tag.TAG_STRING) && tag.contains("EntityTag", Tag.TAG_COMPOUND)) {
            CompoundTag entityTag = tag.getCompound("EntityTag");
            if (entityTag.contains("id", Tag.TAG_STRING)) {
                // Keys outside EntityTag are dropped by this replacement; for example,
                // {EntityTag:{id:"a:b"}, other:1} becomes {id:"a:b"}.
                stack.set(DataComponents.ENTITY_DATA, CustomData.of(entityTag));
            }
        }
    }
}
