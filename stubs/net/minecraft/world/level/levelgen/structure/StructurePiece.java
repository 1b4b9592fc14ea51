// Stand-in for Minecraft: a piece of a structure in its box; it places blocks at coordinates relative to the box's
// minimum corner (no rotation here), only inside the chunk box it is given.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected final StructurePieceType f_73379_;
    protected BoundingBox f_73383_;

    protected StructurePiece(StructurePieceType type, BoundingBox box) {
        this.f_73379_ = type;
        this.f_73383_ = box;
    }

    public BoundingBox m_73547_() {
        return f_73383_;
    }

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
            BoundingBox chunkBox, ChunkPos chunkPos, BlockPos pivot);

    protected void m_73434_(WorldGenLevel level, BlockState state, int x, int y, int z, BoundingBox chunkBox) {
        BlockPos pos = new BlockPos(f_73383_.m_162395_() + x, f_73383_.m_162396_() + y, f_73383_.m_162398_() + z);
        if (chunkBox.m_71051_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_())) {
            // The state is set as given here, while Minecraft also rotates and mirrors it and
            // schedules fluid ticks.
            level.m_7731_(pos, state, 2);
        }
    }

    /** Fills the box: the boundary state on its faces, the inside state within; with existingOnly, air is kept. */
    protected void m_73441_(WorldGenLevel level, BoundingBox chunkBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ,
            BlockState boundary, BlockState inside, boolean existingOnly) {
        for (int y = minY; y <= maxY; y++) {
            for (int x = minX; x <= maxX; x++) {
                for (int z = minZ; z <= maxZ; z++) {
                    if (existingOnly && level.m_8055_(new BlockPos(f_73383_.m_162395_() + x, f_73383_.m_162396_() + y, f_73383_.m_162398_() + z)).m_60795_()) {
                        continue;
                    }
                    boolean face = y == minY || y == maxY || x == minX || x == maxX || z == minZ || z == maxZ;
                    m_73434_(level, face ? boundary : inside, x, y, z, chunkBox);
                }
            }
        }
    }

    protected void m_73535_(WorldGenLevel level, BoundingBox chunkBox, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        m_73441_(level, chunkBox, minX, minY, minZ, maxX, maxY, maxZ, Blocks.f_50016_.m_49966_(), Blocks.f_50016_.m_49966_(), false);
    }
}
