/*
 * Block for the dimension space tower, built on SpaceTowerBlock. It creates a
 * DimensionSpaceTowerBlockEntity and drives it through a ticker tied to the DIMENSION_SPACE_TOWER
 * type. A ServerPlayer who uses the block gets DimensionSpaceTowerMenu. Neighbour updates ask the
 * block entity to refreshNetwork, and removal in favour of another block calls shutdown before the
 * parent's removal logic runs.
 */
package github.com.gengyoubo.CE.LP.Block;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.DimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.DimensionSpaceTowerMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public final class DimensionSpaceTowerBlock extends SpaceTowerBlock {
    public DimensionSpaceTowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DimensionSpaceTowerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // When level.f_46443_ is true no ticker is given. Otherwise m_152132_ yields the lambda
        // only if type matches the registered DIMENSION_SPACE_TOWER type, so be is already the
        // tower entity and tick() needs no cast.
        return level.f_46443_
                ? null
                : m_152132_(type, CELPBlockEntity.DIMENSION_SPACE_TOWER.get(), (world, pos, blockState, be) -> be.tick());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The menu captures pos so it can reach this tower. The title is a translation key,
            // and pos is passed again so it travels with the open request to the client.
            NetworkHooks.openScreen(serverPlayer, new SimpleMenuProvider((id, inventory, accessPlayer) -> new DimensionSpaceTowerMenu(id, inventory, pos), Component.m_237115_("block.changed_extra.dimension_space_tower")), pos);
        }
        // Only the ServerPlayer branch opens anything; the returned result depends solely on
        // level.f_46443_.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos neighbor, boolean moving) {
        // Every neighbour update triggers a refresh, whichever block changed; the instanceof guard
        // skips a missing or foreign block entity.
        if (level.m_7702_(pos) instanceof DimensionSpaceTowerBlockEntity tower) {
            tower.refreshNetwork();
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        if (!state.m_60713_(replacement.m_60734_()) && level.m_7702_(pos) instanceof DimensionSpaceTowerBlockEntity tower) {
            tower.shutdown();
        }
        super.m_6810_(state, level, pos, replacement, moving);
    }
}
