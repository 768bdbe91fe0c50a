/*
 * Makes the bomb projectile run its parent class's code before its own in two places. Head
 * injections into ThrowableBomb's defineSynchedData and addAdditionalSaveData call the
 * ThrowableItemProjectile versions first. The parent's synched entries are then registered on the
 * same builder, and its save fields written into the same tag, before the bomb adds its own.
 */
package sbs.lisyserver.valoriafix.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.velrira.valoria.registries.entity.projectile.ThrowableBomb", remap = false)
public abstract class BombDataMixin extends ThrowableItemProjectile
{
    /**
     * Needed only so the mixin compiles against its ThrowableItemProjectile superclass.
     */
    protected BombDataMixin(EntityType<? extends ThrowableItemProjectile> type, Level level)
    {
        super(type, level);
    }

    // Runs the inherited implementation before the bomb's own one
    @Inject(method = "defineSynchedData", at = @At("HEAD"), require = 1, remap = false)
    private void lisy$defineInheritedItem(SynchedEntityData.Builder builder, CallbackInfo callback)
    {
        super.defineSynchedData(builder);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"), require = 1, remap = false)
    private void lisy$saveInheritedProjectileData(CompoundTag tag, CallbackInfo callback)
    {
        // Fills the tag with the parent's fields first, so the bomb's own method writes after them
        // into the same compound.
        super.addAdditionalSaveData(tag);
    }
}
