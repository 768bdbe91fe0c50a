// Stand-in of the meadow mod's CattleSpawnEggItem.
package net.satisfy.meadow.core.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;

public class CattleSpawnEggItem extends Item {
	private final CompoundTag entityData;

	public CattleSpawnEggItem(CompoundTag entityData, Properties properties) {
		super(properties);
		this.entityData = entityData;
	}

	public ItemStack getDefaultInstance() {
		ItemStack stack = super.getDefaultInstance();
		stack.set(DataComponents.ENTITY_DATA, CustomData.of(entityData));
		return stack;
	}
}
