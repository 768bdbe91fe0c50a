/*
 * Checks each ValoriaShieldItem constructor against the defaults it keeps.
 */
package com.velrira.valoria.registries.item.types.shield;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.item.Item;
import org.junit.jupiter.api.Test;

class ValoriaShieldItemTest {
	@Test
	void eachConstructorFormSetsItsValuesOverTheDefaults() {
		Item.Properties properties = new Item.Properties();
		// Arguments fill blocked percent, use duration and cooldown ticks in that order over
		// defaults of 50, 72000 and 100; passing a use duration, such as 40, also turns infinite
		// use off.
		assertEquals(List.of(List.of(50f, 72000, 100, true), List.of(30f, 72000, 100, true), List.of(30f, 40, 100, false), List.of(30f, 40, 20, false)),
				Stream.of(new ValoriaShieldItem(properties), new ValoriaShieldItem(30, properties), new ValoriaShieldItem(30, 40, properties), new ValoriaShieldItem(30, 40, 20, properties))
						.map(shield -> List.of(shield.blockedPercent, shield.useDuration, shield.cooldownTicks, shield.infiniteUse)).toList());
	}
}
