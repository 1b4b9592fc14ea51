// Stand-in for Twilight Forest: the final castle's main tower, 49 blocks square around its position.
package twilightforest.world.components.structures.finalcastle;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import twilightforest.world.components.structures.TFStructureComponentOld;

public class FinalCastleMainComponent extends TFStructureComponentOld {
    private static final StructurePieceType TYPE = new StructurePieceType() {
    };

    public FinalCastleMainComponent(int index, int x, int y, int z) {
        super(TYPE, index, new BoundingBox(x - 24, y, z - 24, x + 24, y + 48, z + 24));
    }

    /** The tower itself is not built by the stand-in. */
    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
            BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
    }
}
