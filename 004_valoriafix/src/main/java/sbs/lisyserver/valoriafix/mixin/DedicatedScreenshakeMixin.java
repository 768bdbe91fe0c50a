/*
 * Cancels ScreenshakeHandler.add at its head with no side or thread check. Unlike the
 * client-thread guard on the same method, it never queues a screenshake instance.
 */
package sbs.lisyserver.valoriafix.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pro.komaru.tridot.client.render.screenshake.ScreenshakeInstance;

@Mixin(targets = "pro.komaru.tridot.client.render.screenshake.ScreenshakeHandler", remap = false)
public abstract class DedicatedScreenshakeMixin
{
    // Every screenshake is discarded
    @Inject(method = "add", at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private static void lisy$noServerCameraQueue(ScreenshakeInstance screenshake, CallbackInfo callback)
    {
        callback.cancel();
    }
}
