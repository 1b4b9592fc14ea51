// Stand-in for Create: the basin block, which holds a basin entity.
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.Create;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Makes each basin entity through the registered basin type's factory.
 */
public class BasinBlock extends Block implements EntityBlock {
    public BasinBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return Create.BASIN_ENTITY.get().m_155264_(pos, state);
    }
}
