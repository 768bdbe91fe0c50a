// Stand-in of NeoForge's EffectiveSide: the server side on the server thread only.
package net.neoforged.fml.util.thread;

import net.neoforged.fml.LogicalSide;

public final class EffectiveSide {
	public static LogicalSide get() { return Thread.currentThread().getName().startsWith("Server thread") ? LogicalSide.SERVER : LogicalSide.CLIENT; }
}
