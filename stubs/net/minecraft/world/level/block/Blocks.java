// Stand-in for Minecraft: the vanilla blocks the host registers (Bootstrap).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block DIAMOND_ORE = new DropExperienceBlock(BlockBehaviour.Properties.m_284310_(), 3, 7);
}
