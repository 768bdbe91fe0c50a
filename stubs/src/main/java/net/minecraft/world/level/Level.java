// Stand-in of Minecraft's Level, which is its own registry access here.
package net.minecraft.world.level;

import net.minecraft.core.HolderLookup;

public record Level(boolean clientSide) implements HolderLookup.Provider {
	public boolean isClientSide() { return clientSide; }
}
