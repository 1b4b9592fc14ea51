/*
 * Block for the fluid variant of the dimension space tower, also built on SpaceTowerBlock. Its
 * FluidDimensionSpaceTowerBlockEntity ticks only where level.f_46443_ is false. Using the block as
 * a ServerPlayer opens FluidDimensionSpaceTowerMenu for this position. A neighbour change makes
 * the block entity refreshNetwork. Replacing the block with a different one makes it shutdown, and
 * afterwards the parent's removal logic runs.
 */
package github.com.gengyoubo.CE.LP.Block;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.FluidDimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.FluidDimensionSpaceTowerMenu;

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

public final class FluidDimensionSpaceTowerBlock extends SpaceTowerBlock {
    public FluidDimensionSpaceTowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new FluidDimensionSpaceTowerBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned when level.f_46443_ is set. m_152132_ returns the tick lambda only
        // when the requested type is FLUID_DIMENSION_SPACE_TOWER, which lets be.tick() be called
        // directly.
        return level.f_46443_
                ? null
                : m_152132_(type,
                        CELPBlockEntity.FLUID_DIMENSION_SPACE_TOWER.get(),
                        (world, pos, blockState, be) -> be.tick());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer serverPlayer) {
            // The provider builds the menu from the window id, the player inventory and this pos.
            // The same pos is also sent along with the screen request so the other side can locate
            // the tower.
            NetworkHooks.openScreen(serverPlayer,
                    new SimpleMenuProvider((id, inventory, accessPlayer) -> new FluidDimensionSpaceTowerMenu(id, inventory, pos),
                            Component.m_237115_("block.changed_extra.fluid_dimension_space_tower")),
                    pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos neighbor, boolean moving) {
        if (level.m_7702_(pos) instanceof FluidDimensionSpaceTowerBlockEntity tower) {
            // Any neighbour change, whichever neighbour it is, leads to a refresh; a missing or
            // mismatched block entity is skipped.
            tower.refreshNetwork();
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        // If the replacement is the same block, as with a mere state change, the tower keeps
        // running; only a different block leads to shutdown. The lookup and shutdown happen before
        // super.m_6810_ is called.
        if (!state.m_60713_(replacement.m_60734_()) && level.m_7702_(pos) instanceof FluidDimensionSpaceTowerBlockEntity tower) {
            tower.shutdown();
        }
        super.m_6810_(state, level, pos, replacement, moving);
    }
}
