// Stand-in for Minecraft: the state of a block at a position (one state per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** Air, fluids and fire give way to a block placed there. */
    public boolean m_247087_() {
        return m_60795_() || block instanceof LiquidBlock || block == Blocks.f_50083_;
    }

    /** Every block that is not replaceable is a full cube, sturdy on each face. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return !m_247087_();
    }

    public FluidState m_60819_() {
        return (block instanceof LiquidBlock liquid ? liquid.getFluid() : Fluids.f_76191_).m_76145_();
    }
}
