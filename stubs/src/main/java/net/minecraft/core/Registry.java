// Stand-in of Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
	private final Map<ResourceLocation, T> values = new HashMap<>();
	private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

	public static <V, T extends V> T register(Registry<V> registry, ResourceLocation key, T value) {
		// Duplicate keys overwrite silently; Minecraft's registries reject them.
		registry.values.put(key, value);
		registry.keys.put(value, key);
		return value;
	}
	public T get(ResourceLocation key) { return values.get(key); }
	public ResourceLocation getKey(T value) { return keys.get(value); }
}
