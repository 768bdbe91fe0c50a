/*
 * Wraps NeoForge's canMobEffectBeApplied so that, on the server, a nested check for the same
 * entity and effect answers false instead of running again.
 */
package sbs.lisyserver.compat.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.common.CommonHooks;

import org.spongepowered.asm.mixin.Mixin;

import sbs.lisyserver.compat.RecursionGuard;

@Mixin(value = CommonHooks.class, remap = false)
public abstract class EffectQueryMixin {
    @WrapMethod(method = "canMobEffectBeApplied", remap = false, require = 1)
    private static boolean lisy$query(LivingEntity entity, MobEffectInstance effect, Operation<Boolean> original) {
        // Client-side calls bypass the guard completely.
        if (entity.level().isClientSide()) {
            return original.call(entity, effect);
        }
        try (RecursionGuard.Scope scope = RecursionGuard.enter(RecursionGuard.Kind.EFFECT_QUERY, entity, effect.getEffect().value())) {
            // A refused entry returns false without calling the original; otherwise the scope
            // closes after the original returns or throws.
            return scope != null && original.call(entity, effect);
        }
    }
}
