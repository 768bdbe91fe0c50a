// Stand-in of Minecraft's LivingEntity, with steps that other mods' reactions hook into.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.CommonHooks;

public abstract class LivingEntity extends Entity {
	public final AttributeInstance maxHealth = new AttributeInstance(20), armor = new AttributeInstance(0), attackDamage = new AttributeInstance(1);
	private final Map<MobEffect, MobEffectInstance> activeEffects = new HashMap<>();
	private float health;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(level);
		health = getMaxHealth();
	}
	public float getMaxHealth() { return (float) maxHealth.getValue(); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0, Math.min(health, getMaxHealth())); }

	/**
	 * No invulnerability, armor, death or events: every call reaches actuallyHurt and returns
	 * true.
	 */
	public boolean hurt(DamageSource source, float amount) {
		actuallyHurt(source, amount);
		return true;
	}
	protected void actuallyHurt(DamageSource source, float amount) { setHealth(health - amount); }
	public void heal(float amount) { setHealth(health + amount); }
	public boolean canBeAffected(MobEffectInstance effect) { return true; }

	public boolean addEffect(MobEffectInstance effect, Entity source) {
		if (!CommonHooks.canMobEffectBeApplied(this, effect)) return false;
		// A repeated effect replaces the old one and calls onEffectAdded again, where Minecraft
		// merges it and calls onEffectUpdated.
		activeEffects.put(effect.getEffect().value(), effect);
		onEffectAdded(effect, source);
		return true;
	}
	protected void onEffectAdded(MobEffectInstance effect, Entity source) {}

	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance removed = activeEffects.remove(effect.value());
		if (removed != null) onEffectRemoved(removed);
		return removed != null;
	}
	protected void onEffectRemoved(MobEffectInstance effect) {}
}
