/*
 * Tests the recursion guard through the stubbed LivingEntity hooks: self-repeating damage, healing
 * and effect changes on the server, a damage chain across entities, a nested applicability query,
 * and spawn egg entity data. blocked gives a running per-kind count shared across tests, so each
 * test reads it first and compares the rise.
 */
package sbs.lisyserver.compat;

import static org.junit.jupiter.api.Assertions.*;
import static sbs.lisyserver.compat.RecursionGuard.Kind.*;
import static sbs.lisyserver.compat.RecursionGuard.blocked;

import java.io.*;
import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.CommonHooks;
import net.satisfy.meadow.core.item.CattleSpawnEggItem;
import org.junit.jupiter.api.Test;

class CompatGuardTest {
	static final Level SERVER = new Level(false);
	static final Holder<MobEffect> POISON = Holder.direct(new MobEffect()), SLOWNESS = Holder.direct(new MobEffect());

	/** Its damage hurts it again, 20 times at most. */
	static class SelfHurting extends LivingEntity {
		int landed, refused;

		SelfHurting(Level level) {
			super(null, level);
		}

		protected void actuallyHurt(DamageSource source, float amount) {
			super.actuallyHurt(source, amount);
			// Each landed hit hurts again until 20 have landed; a nested hurt returning false
			// counts as refused and ends the chain.
			if (++landed < 20 && !hurt(source, amount)) refused++;
		}
	}

	@Test
	void damageReentryIsCutAfterSixteenOnTheServerOnly() {
		long blocked = blocked(DAMAGE);
		SelfHurting server = new SelfHurting(SERVER), client = new SelfHurting(new Level(true));
		assertTrue(server.hurt(new DamageSource(), 1));
		client.hurt(new DamageSource(), 1);
		// Server: the 17th nested hurt is refused, leaving 16 hits of 1, 4 health and one block;
		// the client lets all 20 land.
		assertEquals(List.of(16, 1, 4f, blocked + 1, 20, 0), List.of(server.landed, server.refused, server.getHealth(), blocked(DAMAGE), client.landed, client.refused));
	}

	@Test
	void chainAcrossEntitiesIsCutAtSixtyFourOpenScopes() {
		List<LivingEntity> chain = new ArrayList<>();
		for (int i = 0; i < 70; i++) chain.add(new LivingEntity(null, SERVER) {
			protected void actuallyHurt(DamageSource source, float amount) {
				super.actuallyHurt(source, amount);
				chain.get(chain.indexOf(this) + 1).hurt(source, amount);
			}
		});
		chain.get(0).hurt(new DamageSource(), 1);
		// Entities 0 to 63 drop to 19 and entity 64 is untouched, so the 65th open scope is
		// refused.
		assertEquals(List.of(19f, 20f), List.of(chain.get(63).getHealth(), chain.get(64).getHealth()));
	}

	@Test
	void refusedHealIsSkippedCountedAndWarnedOncePerMinute() {
		LivingEntity entity = new LivingEntity(null, SERVER) {
			public void setHealth(float health) {
				super.setHealth(health);
				if (health < 20) heal(1);
			}
		};
		long blocked = blocked(HEAL);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		entity.setHealth(1);
		float healed = entity.getHealth();
		entity.setHealth(1);
		System.setErr(err);
		// Each heal sets health, which heals again: heals 1 to 16 lift health from 1 to 17 and the
		// 17th is refused; the second setHealth(1) is refused too, so the count rises by 2.
		assertEquals(List.of(17f, blocked + 2), List.of(healed, blocked(HEAL)));
		// Within a minute the warning appears once, and its stack trace has 32 frame lines.
		assertEquals(List.of(2, 33), List.of(log.toString().split("Blocked recursive entry HEAL").length, log.toString().split("\n\tat ").length), log.toString());
	}

	@Test
	void effectReentryIsCutPerEntityAndEffect() {
		int[] calls = {0, 0};
		List<Boolean> other = new ArrayList<>();
		LivingEntity adding = new LivingEntity(null, SERVER) {
			protected void onEffectAdded(MobEffectInstance effect, Entity source) {
				// Re-adds poison until its add is refused, then adds slowness to show that a
				// different effect still gets through.
				if (effect.getEffect() == POISON && ++calls[0] < 20 && !addEffect(effect, source)) other.add(addEffect(new MobEffectInstance(SLOWNESS), source));
			}
		};
		LivingEntity removing = new LivingEntity(null, SERVER) {
			protected void onEffectRemoved(MobEffectInstance effect) {
				if (++calls[1] < 20 && addEffect(effect, null)) removeEffect(POISON);
			}
		};
		long blocked = blocked(EFFECT_ADD);
		assertTrue(adding.addEffect(new MobEffectInstance(POISON), null));
		removing.addEffect(new MobEffectInstance(POISON), null);
		assertTrue(removing.removeEffect(POISON));
		// The outer add and 15 nested ones reach call 16, whose add is refused; removals likewise
		// stop at 16 without adding to EFFECT_ADD.
		assertEquals(List.of(16, List.of(true), blocked + 1, 16), List.of(calls[0], other, blocked(EFFECT_ADD), calls[1]));
		// The innermost handler re-added poison before its nested removal was refused, so poison
		// is still there.
		assertTrue(removing.removeEffect(POISON));
	}

	@Test
	void applicabilityQueryIsRefusedAtItsFirstReentry() {
		int[] asked = {0};
		List<Boolean> nested = new ArrayList<>();
		LivingEntity entity = new LivingEntity(null, SERVER) {
			public boolean canBeAffected(MobEffectInstance effect) {
				if (++asked[0] < 5) nested.add(CommonHooks.canMobEffectBeApplied(this, effect));
				return true;
			}
		};
		assertTrue(entity.addEffect(new MobEffectInstance(POISON), null));
		// Only the first nested query runs, and it is refused; the outer add still succeeds.
		assertEquals(List.of(false), nested);
	}

	@Test
	void eggEntityDataIsLiftedOutOfEntityTagWhenOnlyTheNestedCompoundHasAnId() {
		CompoundTag buffalo = new CompoundTag();
		buffalo.putString("id", "meadow:water_buffalo");
		// Lifted only when the inner compound has an id and the outer none: the id moves up and
		// EntityTag goes.
		assertEquals(List.of("meadow:water_buffalo", false, true, true), List.of(eggData(buffalo, null).getString("id"), eggData(buffalo, null).contains("EntityTag", 10),
				eggData(buffalo, "meadow:highland_cattle").contains("EntityTag", 10), eggData(new CompoundTag(), null).contains("EntityTag", 10)));
	}

	/** The egg's ENTITY_DATA, built with the entity under EntityTag (and a top-level id). */
	private static CompoundTag eggData(CompoundTag entity, String id) {
		CompoundTag built = new CompoundTag();
		built.put("EntityTag", entity);
		if (id != null) built.putString("id", id);
		return new CattleSpawnEggItem(built, new Item.Properties()).getDefaultInstance().get(DataComponents.ENTITY_DATA).copyTag();
	}
}
