// Stand-in of Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
	private final Map<String, Object> values = new HashMap<>();
	public byte getId() { return TAG_COMPOUND; }

	public CompoundTag copy() {
		CompoundTag copy = new CompoundTag();
		values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
		return copy;
	}
	public boolean isEmpty() { return values.isEmpty(); }

	public boolean contains(String key, int type) {
		Object value = values.get(key);
		// Booleans match no type, and 99 matches no number; Minecraft stores booleans as byte
		// tags, and 99 means any number.
		return value instanceof Tag tag ? tag.getId() == type : value instanceof String ? type == TAG_STRING : value instanceof Integer && type == TAG_INT;
	}
	public void put(String key, Tag value) { values.put(key, value); }
	public void putString(String key, String value) { values.put(key, value); }
	public void putInt(String key, int value) { values.put(key, value); }
	public void putBoolean(String key, boolean value) { values.put(key, value); }
	public String getString(String key) { return values.get(key) instanceof String value ? value : ""; }
	public int getInt(String key) { return values.get(key) instanceof Integer value ? value : 0; }
	public boolean getBoolean(String key) { return values.get(key) instanceof Boolean value && value; }
	public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }
}
