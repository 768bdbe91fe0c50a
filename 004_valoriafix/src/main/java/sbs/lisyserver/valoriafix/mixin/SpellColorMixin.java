/*
 * Keeps the color field of spell projectiles and structure locators filled around saving and
 * loading. Before addAdditionalSaveData runs, a null field is filled from getColor(). After
 * readAdditionalSaveData finishes, the loaded field is passed through setColor, so whatever
 * setColor maintains matches it.
 */
package sbs.lisyserver.valoriafix.mixin;

import net.minecraft.nbt.CompoundTag;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pro.komaru.tridot.util.Col;

@Mixin(targets = {
        "com.velrira.valoria.registries.entity.projectile.SpellProjectile",
        "com.velrira.valoria.registries.entity.projectile.StructureLocatorEntity"
}, remap = false)
public abstract class SpellColorMixin
{
    @Shadow(remap = false)
    public Col color;

    @Shadow(remap = false)
    public abstract Col getColor();

    @Shadow(remap = false)
    public abstract void setColor(Col color);

    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"), require = 1, remap = false)
    private void lisy$initializeColor(CompoundTag tag, CallbackInfo callback)
    {
        // Filling at HEAD means the method's own save code already sees a non-null field.
        if (color == null)
            color = getColor();
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"), require = 1, remap = false)
    private void lisy$synchronizeLoadedColor(CompoundTag tag, CallbackInfo callback)
    {
        // At TAIL the method has already read the color into the field; a field left null is
        // passed to setColor as null.
        setColor(color);
    }
}
