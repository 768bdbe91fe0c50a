// Stand-in of the wood library's hanging sign block entity; its type is null while constructing.
package net.satisfy.foundation.wood;

import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

public class WoodHangingSignBlockEntity extends BlockEntity {
	private final BlockEntityType<?> type;

	public WoodHangingSignBlockEntity(BlockEntityType<?> type, BlockState state) {
		super(type, state);
		this.type = type;
	}
	public BlockEntityType<?> getType() { return type; }
}
