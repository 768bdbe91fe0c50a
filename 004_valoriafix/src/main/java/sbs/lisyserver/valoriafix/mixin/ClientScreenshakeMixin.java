/*
 * Restricts ScreenshakeHandler.add to the client's main thread. A call on the server side is
 * cancelled outright. A call from any other client thread is cancelled and handed to
 * Minecraft.execute, which runs add again on the client thread, where this check lets it through
 * to the original body.
 */
package sbs.lisyserver.valoriafix.mixin;

import net.minecraft.client.Minecraft;
import net.neoforged.fml.util.thread.EffectiveSide;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pro.komaru.tridot.client.render.screenshake.ScreenshakeHandler;
import pro.komaru.tridot.client.render.screenshake.ScreenshakeInstance;

@Mixin(targets = "pro.komaru.tridot.client.render.screenshake.ScreenshakeHandler", remap = false)
public abstract class ClientScreenshakeMixin
{
    // Drops server-side calls and re-queues off-thread calls onto the client thread
    @Inject(method = "add", at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private static void lisy$clientThreadOnly(ScreenshakeInstance screenshake, CallbackInfo callback)
    {
        // EffectiveSide decides by the current thread, so server threads inside an integrated game
        // are dropped here as well.
        if (EffectiveSide.get().isServer())
            callback.cancel();
        else if (!Minecraft.getInstance().isSameThread())
        {
            callback.cancel();
            // The requeued call passes through this same injection again; isSameThread is then
            // true, so it is not requeued a second time.
            Minecraft.getInstance().execute(() -> ScreenshakeHandler.add(screenshake));
        }
    }
}
