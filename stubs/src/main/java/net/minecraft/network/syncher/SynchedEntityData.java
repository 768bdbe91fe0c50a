// Stand-in of Minecraft's SynchedEntityData, keyed by name.
package net.minecraft.network.syncher;

import java.util.*;

public class SynchedEntityData {
	private final Map<String, Object> items;
	private SynchedEntityData(Map<String, Object> items) { this.items = items; }

	public <T> T get(String key) {
		if (!items.containsKey(key)) { throw new IllegalStateException("Synched entry " + key + " was never defined"); }
		return (T) items.get(key);
	}

	/**
	 * Unlike Minecraft, setting marks nothing dirty and notifies no entity.
	 */
	public <T> void set(String key, T value) {
		get(key);
		items.put(key, value);
	}

	public static class Builder {
		private final Map<String, Object> items = new HashMap<>();

		public <T> Builder define(String key, T value) {
			items.put(key, value);
			return this;
		}

		public SynchedEntityData build() { return new SynchedEntityData(items); }
	}
}
