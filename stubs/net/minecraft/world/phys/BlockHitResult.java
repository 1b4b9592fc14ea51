// Stand-in for Minecraft: where a player's use hit a block; the blocks here do not read it.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
    }
}
