/*
 * Tests Valoria behaviour over the stubs: mod loading, screen shakes by side and thread, bomb and
 * spell saving, boss bonuses, jewelry shift-clicks and menu sizes. The client-tagged and untagged
 * shake tests expect opposite results from the same static INSTANCES, so they need separate runs.
 */
package sbs.lisyserver.valoriafix;

import static org.junit.jupiter.api.Assertions.*;
import static pro.komaru.tridot.client.render.screenshake.ScreenshakeHandler.INSTANCES;

import com.velrira.valoria.client.ui.menus.*;
import com.velrira.valoria.registries.entity.living.boss.firron.Firron;
import com.velrira.valoria.registries.entity.projectile.*;
import java.util.List;
import java.util.concurrent.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Tag;
import org.junit.jupiter.api.Test;
import pro.komaru.tridot.client.render.screenshake.*;
import pro.komaru.tridot.util.Col;
import standin.loader.Main;

class ValoriaFixTest {
	static final Level SERVER = new Level(false), CLIENT = new Level(true);
	static final Item GEM = Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse("valoria:gem"), new Item(new Item.Properties()));

	@Test
	@Tag("loading")
	void loaderConstructsTheThreeModsAndAppliesEveryMixin() {
		assertEquals(List.of("CompatGuard", "LisyValoriaFix", "PackFixes"), Main.MODS.values().stream().map(mod -> mod.getClass().getSimpleName()).sorted().toList());
		assertEquals(0, Main.applyAll());
		assertEquals(18, Main.APPLIED.size());
	}

	@Test
	@Tag("client")
	void clientDropsServerThreadShakesAndRequeuesOthersOntoTheClientThread() throws Exception {
		// A shake from a thread named Server thread is dropped; one from the render thread is
		// kept, giving 1.
		Thread server = new Thread(() -> ScreenshakeHandler.add(new ScreenshakeInstance()), "Server thread");
		server.start();
		server.join();
		CompletableFuture.runAsync(() -> ScreenshakeHandler.add(new ScreenshakeInstance()), Minecraft.getInstance()).get();
		assertEquals(1, INSTANCES.size());
		CountDownLatch busy = new CountDownLatch(1);
		// Holds the single render thread on the latch.
		Minecraft.getInstance().execute(() -> assertDoesNotThrow(() -> busy.await()));
		ScreenshakeHandler.add(new ScreenshakeInstance());
		// Added from the test thread, the shake waits in the queue behind the held task.
		assertEquals(1, INSTANCES.size());
		busy.countDown();
		// This empty task runs only after the queued add.
		CompletableFuture.runAsync(() -> {}, Minecraft.getInstance()).get();
		assertEquals(2, INSTANCES.size());
	}

	@Test
	void dedicatedServerDropsEveryShake() {
		ScreenshakeHandler.add(new ScreenshakeInstance());
		assertEquals(0, INSTANCES.size());
	}

	@Test
	void bombDefinesAndSavesTheInheritedItem() {
		ThrowableBomb bomb = new ThrowableBomb(SERVER);
		bomb.setItem(new ItemStack(GEM));
		CompoundTag tag = bomb.saveWithoutId(new CompoundTag());
		assertTrue(tag.contains("Item", CompoundTag.TAG_COMPOUND) && tag.contains("Fuse", CompoundTag.TAG_INT));
	}

	@Test
	void bossBonusHealthIsAppliedOnceAndStatsAreReplacedOnTheServerOnly() {
		Firron boss = new Firron(SERVER), loaded = new Firron(SERVER), client = new Firron(CLIENT);
		boss.applyBonusHealth(boss);
		boss.applyBonusHealth(boss);
		loaded.load(boss.saveWithoutId(new CompoundTag()));
		loaded.applyBonusHealth(loaded);
		client.applyBonusHealth(client);
		// From 20, two bonus calls give 120, so the 100 bonus lands once; the reloaded copy and
		// the client get none.
		assertEquals(List.of(120f, 20f, 20f), List.of(boss.getMaxHealth(), loaded.getMaxHealth(), client.getMaxHealth()));
		loaded.amplifyStats();
		loaded.amplifyStats();
		client.amplifyStats();
		// Two calls must neither throw, as a repeated addTransientModifier id does in the stub,
		// nor stack: 20 + 200 = 220.
		assertEquals(List.of(220f, 20f), List.of(loaded.getMaxHealth(), client.getMaxHealth()));
	}

	@Test
	void jewelryShiftClickMovesMenuStacksToThePlayerAndPlayerStacksToTheMenuSlots() {
		Player player = new Player(SERVER);
		JewelryMenu menu = new JewelryMenu(1, player);
		menu.slots.get(2).set(new ItemStack(GEM, 5));
		// Slots 0 to 2 are jewelry and 3 to 38 the player's 36; the 5 gems go to slot 38.
		assertEquals(5, menu.quickMoveStack(player, 2).getCount());
		menu.slots.get(0).set(new ItemStack(GEM, 64));
		menu.slots.get(1).set(new ItemStack(GEM, 64));
		// Index 39 is past the last slot; slot 20 is empty.
		assertTrue(menu.quickMoveStack(player, 39).isEmpty() && menu.quickMoveStack(player, 20).isEmpty());
		// With slots 0 and 1 full, the gems in slot 38 can only go to slot 2.
		assertEquals(5, menu.quickMoveStack(player, 38).getCount());
		assertEquals(List.of(0, 5), List.of(menu.slots.get(38).getItem().getCount(), menu.slots.get(2).getItem().getCount()));
	}

	@Test
	void menusCountTheirOutputSlot() {
		// The stubs return 2; counting the output slot gives 3.
		assertEquals(List.of(3, 3, 3), List.of(new SoulInfuserMenu().getInventorySize(), new ManipulatorMenu().getInventorySize(), new KegMenu().getInventorySize()));
	}

	@Test
	void spellWithAnEmptyItemAndNoColourSavesAndLoadsBack() {
		SpellProjectile spell = new SpellProjectile(SERVER, ItemStack.EMPTY), loaded = new SpellProjectile(SERVER, new ItemStack(GEM));
		CompoundTag tag = spell.saveWithoutId(new CompoundTag());
		// With no colour set, Color saves the synced default and the empty item saves as an empty
		// compound.
		assertEquals(List.of(true, spell.getColor().rgba()), List.of(tag.getCompound("item").isEmpty(), tag.getInt("Color")));
		tag.putInt("Color", 7);
		loaded.load(tag);
		// getColor reads synced data, so Col(7) shows that loading updates it.
		assertEquals(List.of(true, new Col(7)), List.of(loaded.getPickupItemStackOrigin().isEmpty(), loaded.getColor()));
		// A plain arrow with an empty stack still throws on save, so only SpellProjectile handles
		// that case.
		assertThrows(IllegalStateException.class, () -> new AbstractArrow(SERVER, ItemStack.EMPTY) {}.saveWithoutId(new CompoundTag()));
	}
}
