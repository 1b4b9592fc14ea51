// Stand-in for Mekanism: a position in a level.
package mekanism.api;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record Coord4D(BlockPos pos, Level level) {
}
