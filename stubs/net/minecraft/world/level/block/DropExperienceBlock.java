// Stand-in for Minecraft: a block (an ore) that drops experience in a range when mined without Silk Touch.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DropExperienceBlock extends Block {
    private final int min;
    private final int max;

    public DropExperienceBlock(BlockBehaviour.Properties properties, int min, int max) {
        super(properties);
        this.min = min;
        this.max = max;
    }

    @Override
    public int getExpDrop(BlockState state, Level level, RandomSource random, BlockPos pos, int fortune, int silkTouch) {
        return silkTouch == 0 ? min + random.m_188503_(max - min + 1) : 0;
    }
}
