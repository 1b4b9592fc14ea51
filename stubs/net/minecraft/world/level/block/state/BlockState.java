// Stand-in for Minecraft: the state of a block at a position (one state per block here).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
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

    public FluidState m_60819_() {
        return (block instanceof LiquidBlock liquid ? liquid.getFluid() : Fluids.f_76191_).m_76145_();
    }
}
