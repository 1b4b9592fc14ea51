// Stand-in for Twilight Forest: the gazebo on top of the final castle's main tower, in the tower's box.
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

public class FinalCastleBossGazeboComponent extends TFStructureComponentOld {
    private static final StructurePieceType TYPE = new StructurePieceType() {
    };

    public FinalCastleBossGazeboComponent(int index, TFStructureComponentOld keep, int x, int y, int z) {
        super(TYPE, index, keep.m_73547_());
    }

    /** Twilight Forest's own gazebo is not built by the stand-in. */
    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
            BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot) {
    }
}
