// Stand-in for Tinkers' Construct: a smeltery or foundry controller, facing away from its structure.
package slimeknights.tconstruct.smeltery.block.controller;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import slimeknights.tconstruct.smeltery.block.entity.controller.HeatingStructureBlockEntity;

public class ControllerBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    public ControllerBlock(Properties properties) {
        super(properties);
    }

    /**
     * Only the facing is defined here; Tinkers' controller also carries active and in-structure
     * states.
     */
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new HeatingStructureBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        return level.f_46443_ ? null : (BlockEntityTicker<T>) HeatingStructureBlockEntity.SERVER_TICKER;
    }
}
