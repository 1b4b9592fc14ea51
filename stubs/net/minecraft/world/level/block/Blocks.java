// Stand-in for Minecraft: the vanilla blocks the host registers (Bootstrap).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;

/**
 * Every block gets bare default properties, without Minecraft's strength, sound or colour.
 */
public class Blocks {
    public static final Block f_50016_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50069_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_49990_ = new LiquidBlock(Fluids.f_76193_, BlockBehaviour.Properties.m_284310_());
    public static final Block f_50330_ = new PoweredBlock(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50087_ = new ChestBlock(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50083_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50683_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block f_50075_ = new Block(BlockBehaviour.Properties.m_284310_());
    public static final Block DIAMOND_ORE = new DropExperienceBlock(BlockBehaviour.Properties.m_284310_(), 3, 7);
}
