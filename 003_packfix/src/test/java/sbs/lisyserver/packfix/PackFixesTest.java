/*
 * Tests that WebHelper returns the bundled fallback from a silent host, that a dragon egg syncs
 * its colour's name, and that dark cherry hanging signs get the registered mod type while they are
 * built.
 */
package sbs.lisyserver.packfix;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexmodguy.alexscaves.server.misc.WebHelper;
import com.iafenvoy.iceandfire.entity.DragonEggEntity;
import java.net.*;
import java.time.Duration;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.satisfy.foundation.wood.WoodHangingSignBlockEntity;
import org.junit.jupiter.api.Test;

class PackFixesTest {
	@Test
	void silentHostTimesOutToTheBundledFallbackAndAnAnsweringHostGivesItsContent() throws Exception {
		// Backlog 1 and no accept yet: the connection is queued by the system but nothing replies,
		// so only a timeout can end the read.
		try (ServerSocket host = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			assertEquals("bundled fallback\n", assertTimeoutPreemptively(Duration.ofSeconds(10), () -> contents(host)));
			new Thread(() -> {
				for (int i = 0; i < 2; i++) { // the first is the timed-out request
					try (Socket client = host.accept()) {
						client.getInputStream().read(new byte[4096]);
						// HTTP/1.0 with no length: the body ends when the socket closes at the end
						// of the try block.
						client.getOutputStream().write("HTTP/1.0 200 OK\r\n\r\nlive content".getBytes());
					} catch (Exception ignored) {}
				}
			}).start();
			assertEquals("live content", contents(host));
		}
	}

	private static String contents(ServerSocket host) {
		return WebHelper.getURLContents("http://localhost:" + host.getLocalPort() + "/", "assets/alexscaves/web_fallback.txt");
	}

	@Test
	void dragonEggSyncsItsColoursRegisteredName() {
		// The stub defines Color from the record's toString, DragonColor[name=red], so the
		// expected plain red is the colour's name.
		assertEquals("red", new DragonEggEntity(new Level(false)).getEntityData().get("Color"));
	}

	@Test
	void darkCherrySignsGetTheModTypeWhileTheyAreConstructed() {
		Block hanging = block("vinery:dark_cherry_hanging_sign"), wall = block("vinery:dark_cherry_wall_hanging_sign"), other = block("vinery:cherry_hanging_sign");
		BlockEntityType<?> modType = new BlockEntityType<>(hanging, wall), ownType = new BlockEntityType<>(hanging, wall, other);
		// Before the mod type is registered, building the sign throws.
		assertThrows(NullPointerException.class, () -> new WoodHangingSignBlockEntity(ownType, hanging.defaultBlockState()));
		Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.parse("vinery:mod_hanging_sign"), modType);
		// After construction the block entity reports the type it was given, so the mod type only
		// applies inside the constructor.
		assertSame(ownType, new WoodHangingSignBlockEntity(ownType, hanging.defaultBlockState()).getType());
		assertSame(ownType, new WoodHangingSignBlockEntity(ownType, wall.defaultBlockState()).getType());
		// A block outside the mod type still throws.
		assertThrows(NullPointerException.class, () -> new WoodHangingSignBlockEntity(ownType, other.defaultBlockState()));
	}

	private static Block block(String id) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.parse(id), new Block());
	}
}
