// Stand-in of Minecraft's ItemStack, saved by its item's registry id.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;

public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components = new HashMap<>();
	public ItemStack(Item item) { this(item, 1); }

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}
	public boolean isEmpty() { return item == null || count <= 0; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { this.count = count; }

	public ItemStack copy() {
		if (isEmpty()) { return EMPTY; }
		ItemStack copy = new ItemStack(item, count);
		copy.components.putAll(components);
		return copy;
	}

	public <T> T get(DataComponentType<T> type) { return (T) components.get(type); }
	public <T> T set(DataComponentType<T> type, T value) { return (T) components.put(type, value); }
	public static boolean isSameItemSameComponents(ItemStack stack, ItemStack other) { return stack.item == other.item && stack.components.equals(other.components); }

	/**
	 * Only the id and count are written, and parse reads only those; Minecraft also encodes the
	 * stack's components.
	 */
	public Tag save(HolderLookup.Provider registries) {
		if (isEmpty()) { throw new IllegalStateException("Cannot encode empty ItemStack"); }
		CompoundTag tag = new CompoundTag();
		tag.putString("id", BuiltInRegistries.ITEM.getKey(item).toString());
		tag.putInt("count", count);
		return tag;
	}
	public Tag saveOptional(HolderLookup.Provider registries) { return isEmpty() ? new CompoundTag() : save(registries); }

	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
		CompoundTag compound = (CompoundTag) tag;
		Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(compound.getString("id")));
		return Optional.ofNullable(item).map(found -> new ItemStack(found, compound.getInt("count")));
	}
}
