/*
 * Guards the boss interface's bonus-health step with a head injection. It cancels applyBonusHealth
 * on the client, and whenever the mob's persistent data already holds the NearbyPlayerHealthBonus
 * flag.
 */
package sbs.lisyserver.valoriafix.mixin;

import net.minecraft.world.entity.Mob;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "pro.komaru.tridot.api.interfaces.BossEntity", remap = false)
public interface BossHealthMixin
{
    // Only the server applies the bonus, and only while the persistent flag is unset
    @Inject(method = "applyBonusHealth", at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void lisy$authoritativeHealthOnce(Mob self, CallbackInfo callback)
    {
        // getBoolean returns false for an absent key, so a mob without the flag passes.
        if (self.level().isClientSide() || self.getPersistentData().getBoolean("NearbyPlayerHealthBonus"))
            callback.cancel();
    }
}
