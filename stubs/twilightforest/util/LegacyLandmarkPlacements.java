// Stand-in for Twilight Forest: landmarks sit at the centres of regions of 16 by 16 chunks.
package twilightforest.util;

import net.minecraft.core.BlockPos;

public class LegacyLandmarkPlacements {
    public static BlockPos getNearestCenterXZ(int chunkX, int chunkZ) {
        return new BlockPos(((chunkX >> 4) * 16 + 8) * 16 + 8, 0, ((chunkZ >> 4) * 16 + 8) * 16 + 8);
    }
}
