// Stand-in of tridot's ConfiguredShield.
package pro.komaru.tridot.common.registry.item.types;

import net.minecraft.world.item.Item;

public class ConfiguredShield extends Item {
	public float blockedPercent;
	public int useDuration;
	public int cooldownTicks;
	public boolean infiniteUse;

	public ConfiguredShield(Item.Properties properties) {
		super(properties);
		blockedPercent = 50;
		useDuration = 72000;
		cooldownTicks = 100;
		infiniteUse = true;
	}
}
