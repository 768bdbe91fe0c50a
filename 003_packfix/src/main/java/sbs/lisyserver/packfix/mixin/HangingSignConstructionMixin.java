/*
 * Hooks the return of WoodHangingSignBlockEntity.getType. Only when that return is null does it
 * read the block's registry key. For the two dark cherry hanging sign blocks it then substitutes
 * the registered vinery:mod_hanging_sign type.
 */
package sbs.lisyserver.packfix.mixin;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.satisfy.foundation.wood.WoodHangingSignBlockEntity", remap = false)
public abstract class HangingSignConstructionMixin {
    // Supplies the block entity type when getType() yields null, e.g. while the entity is still being constructed.
    @Inject(method = "getType", at = @At("RETURN"), cancellable = true, require = 1)
    private void typeDuringConstruction(CallbackInfoReturnable<BlockEntityType<?>> returnable) {
        // Non-null results pass through unchanged, so the hook only fills a null gap.
        if (returnable.getReturnValue() != null) return;
        // The cast through Object is needed because the mixin class does not extend BlockEntity.
        // At runtime this is the target entity.
        BlockEntity entity = (BlockEntity) (Object) this;
        ResourceLocation key = BuiltInRegistries.BLOCK.getKey(entity.getBlockState().getBlock());
        if (key.toString().equals("vinery:dark_cherry_hanging_sign")
                || key.toString().equals("vinery:dark_cherry_wall_hanging_sign")) {
            BlockEntityType type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(ResourceLocation.parse("vinery:mod_hanging_sign"));
            // If the registry has no such type, the null result stands.
            if (type != null) returnable.setReturnValue(type);
        }
    }
}
