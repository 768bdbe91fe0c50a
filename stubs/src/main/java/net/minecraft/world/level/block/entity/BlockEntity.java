// Stand-in of Minecraft's BlockEntity, which checks its type against its block.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.block.state.BlockState;

/**
 * Minecraft's BlockEntity constructor also takes a BlockPos. This stub takes only the type and the
 * state, so its block entities have no position.
 */
public abstract class BlockEntity {
	private final BlockEntityType<?> type;
	private final BlockState blockState;

	public BlockEntity(BlockEntityType<?> type, BlockState blockState) {
		this.type = type;
		this.blockState = blockState;
		if (!getType().isValid(blockState)) { throw new IllegalStateException("Invalid block entity for " + blockState); }
	}
	public BlockEntityType<?> getType() { return type; }
	public BlockState getBlockState() { return blockState; }
}
