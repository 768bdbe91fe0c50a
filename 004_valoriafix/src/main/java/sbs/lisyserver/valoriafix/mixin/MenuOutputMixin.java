/*
 * Makes getInventorySize return 3 for the soul infuser, manipulator and keg menus. Setting the
 * return value at the head ends the call, so the original calculation never runs.
 */
package sbs.lisyserver.valoriafix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = {
        "com.velrira.valoria.client.ui.menus.SoulInfuserMenu",
        "com.velrira.valoria.client.ui.menus.ManipulatorMenu",
        "com.velrira.valoria.client.ui.menus.KegMenu"
}, remap = false)
public abstract class MenuOutputMixin
{
    // Counts the output slot as part of the menu's own inventory
    @Inject(method = "getInventorySize", at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void lisy$includeOutput(CallbackInfoReturnable<Integer> callback)
    {
        // The same value 3 is used for all three menus.
        callback.setReturnValue(3);
    }
}
