/*
 * Redirects the toString call in DragonEggEntity.defineSynchedData so the initial color value is
 * built from DragonColor.getName().
 */
package sbs.lisyserver.packfix.mixin;

import com.iafenvoy.iceandfire.data.DragonColor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.iafenvoy.iceandfire.entity.DragonEggEntity", remap = false)
public abstract class DragonEggDefaultColorMixin {
    // Stores the color's registered name instead of its toString() form.
    @Redirect(method = "defineSynchedData", at = @At(value = "INVOKE", target = "Ljava/lang/Object;toString()Ljava/lang/String;", remap = false), require = 1)
    private String initialColorName(Object color) {
        // Every toString call in that method is redirected here, so a non-DragonColor receiver
        // throws ClassCastException.
        return ((DragonColor) color).getName();
    }
}
