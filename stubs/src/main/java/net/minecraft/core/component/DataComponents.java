// Stand-in of Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

/**
 * Only ENTITY_DATA is declared here, and it is built directly. Minecraft's DataComponents
 * registers each of its many types under a name, with a codec.
 */
public final class DataComponents {
	public static final DataComponentType<CustomData> ENTITY_DATA = new DataComponentType<>();
}
