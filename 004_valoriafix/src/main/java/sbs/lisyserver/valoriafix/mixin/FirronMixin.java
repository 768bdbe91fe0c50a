/*
 * Changes the amplifyStats() step of the Firron and Dryador boss classes. A head injection cancels
 * the method on the client, so only the server changes attributes. A redirect swaps each
 * addTransientModifier call inside it for addOrUpdateTransientModifier. A repeated amplifyStats
 * therefore replaces a modifier that has the same id instead of adding it again.
 */
package sbs.lisyserver.valoriafix.mixin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = {
        "com.velrira.valoria.registries.entity.living.boss.firron.Firron",
        "com.velrira.valoria.registries.entity.living.boss.dryador.DryadorEntity"
}, remap = false)
public abstract class FirronMixin extends LivingEntity
{
    protected FirronMixin(EntityType<? extends LivingEntity> type, Level level)
    {
        super(type, level);
    }

    @Inject(method = "amplifyStats()V", at = @At("HEAD"), cancellable = true, require = 1, remap = false)
    private void lisy$serverAttributesOnly(CallbackInfo callback)
    {
        // level() is reachable because the mixin extends LivingEntity. Cancelling here also skips
        // the three redirected modifier calls.
        if (level().isClientSide())
            callback.cancel();
    }

    // Replaces an existing modifier instead of adding it a second time
    @Redirect(method = "amplifyStats()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/attributes/AttributeInstance;addTransientModifier(Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;)V"), require = 3, expect = 3, allow = 3, remap = false)
    private void lisy$idempotentBonus(AttributeInstance attribute, AttributeModifier modifier)
    {
        // require, expect and allow are all 3, so amplifyStats must contain exactly three
        // addTransientModifier calls; any other count stops the mixin from applying.
        attribute.addOrUpdateTransientModifier(modifier);
    }
}
