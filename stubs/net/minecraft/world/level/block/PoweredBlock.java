// Stand-in for Minecraft: a block that powers its neighbours, such as the block of redstone.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class PoweredBlock extends Block {
    public PoweredBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_7899_(BlockState state) {
        return true;
    }
}
