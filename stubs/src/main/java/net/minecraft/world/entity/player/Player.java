// Stand-in of Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	/**
	 * Main slots only, without armor or offhand.
	 */
	private final SimpleContainer inventory = new SimpleContainer(36);
	public Player(Level level) { super(null, level); }
	public SimpleContainer getInventory() { return inventory; }
}
