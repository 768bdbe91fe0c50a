/*
 * Wraps LivingEntity's hurt, heal, two-argument addEffect and removeEffect so each passes through
 * RecursionGuard on the server, keyed by the entity and, for effects, the effect's value. On
 * refusal the call is skipped: hurt, addEffect and removeEffect report false and heal does
 * nothing. Client-side calls go straight to the original. Try-with-resources closes each Scope
 * even if the original throws.
 */
package sbs.lisyserver.compat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;

import sbs.lisyserver.compat.RecursionGuard;

@Mixin(value = LivingEntity.class, remap = false)
public abstract class LivingRecursionMixin {
    @WrapMethod(method = "hurt", remap = false, require = 1)
    private boolean lisy$hurt(DamageSource source, float amount, Operation<Boolean> original) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.level().isClientSide()) {
            return original.call(source, amount);
        }
        // Detail is null, so all damage to one entity shares one key whatever the source; up to 16
        // nested hurt calls on that entity run.
        try (RecursionGuard.Scope scope = RecursionGuard.enter(RecursionGuard.Kind.DAMAGE, self, null)) {
            return scope != null && original.call(source, amount);
        }
    }

    @WrapMethod(method = "heal", remap = false, require = 1)
    private void lisy$heal(float amount, Operation<Void> original) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.level().isClientSide()) {
            original.call(amount);
            return;
        }
        // heal returns nothing, so a refused entry simply drops the healing.
        try (RecursionGuard.Scope scope = RecursionGuard.enter(RecursionGuard.Kind.HEAL, self, null)) {
            if (scope != null) {
                original.call(amount);
            }
        }
    }

    @WrapMethod(method = "addEffect(Lnet/minecraft/world/effect/MobEffectInstance;Lnet/minecraft/world/entity/Entity;)Z", remap = false, require = 1)
    private boolean lisy$add(MobEffectInstance effect, Entity source, Operation<Boolean> original) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.level().isClientSide()) {
            return original.call(effect, source);
        }
        // Keyed on the effect's value rather than the instance, so nested additions of one effect
        // type to one entity count toward a single limit.
        try (RecursionGuard.Scope scope = RecursionGuard.enter(RecursionGuard.Kind.EFFECT_ADD, self, effect.getEffect().value())) {
            return scope != null && original.call(effect, source);
        }
    }

    @WrapMethod(method = "removeEffect", remap = false, require = 1)
    private boolean lisy$remove(Holder<MobEffect> effect, Operation<Boolean> original) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self.level().isClientSide()) {
            return original.call(effect);
        }
        // Uses the holder's value as detail, so nested removals of the same effect from the same
        // entity share one key.
        try (RecursionGuard.Scope scope = RecursionGuard.enter(RecursionGuard.Kind.EFFECT_REMOVE, self, effect.value())) {
            return scope != null && original.call(effect);
        }
    }
}
