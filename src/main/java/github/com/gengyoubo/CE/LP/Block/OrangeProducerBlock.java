/*
 * Machine block for an orange producer. It creates an OrangeProducerBlockEntity, ticks it only for
 * the ORANGE_PRODUCER type where level.f_46443_ is false, and opens MachineStatusMenu for a
 * ServerPlayer who uses it. When the block is replaced by a different block, every slot of the
 * block entity's item handler is emptied into the world before the parent's removal logic runs.
 */
package github.com.gengyoubo.CE.LP.Block;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.OrangeProducerBlockEntity;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.MachineStatusMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OrangeProducerBlock extends BaseEntityBlock {
    public OrangeProducerBlock(BlockBehaviour.Properties properties) {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 10.0F));
    }

    @NotNull
    @Override
    public RenderShape m_7514_(@NotNull BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        // Items are dropped only when level.f_46443_ is false and the replacement is a different
        // block, so a same-block state change keeps the contents.
        if (!level.f_46443_ && !state.m_60713_(replacement.m_60734_()) && level.m_7702_(pos) instanceof OrangeProducerBlockEntity producer) {
            producer.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(items -> {
                // Each slot is drained by asking extractItem for up to Integer.MAX_VALUE with
                // simulate false, which requests the whole stack. Each extracted stack is spawned
                // at the block's x, y and z. If the item handler capability is absent, nothing is
                // dropped.
                for (int slot = 0; slot < items.getSlots(); slot++) {
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), items.extractItem(slot, Integer.MAX_VALUE, false));
                }
            });
        }
        super.m_6810_(state, level, pos, replacement, moving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player instanceof ServerPlayer serverPlayer) {
            MachineStatusMenu.open(serverPlayer, pos);
        }
        // The result is chosen from level.f_46443_ alone, whether or not the menu opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new OrangeProducerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker is given only for the ORANGE_PRODUCER type and where level.f_46443_ is false;
        // the lambda checks the entity type before calling tick.
        if (type == CELPBlockEntity.ORANGE_PRODUCER.get() && !level.f_46443_) {
            return (world, pos, blockState, be) -> {
                if (be instanceof OrangeProducerBlockEntity producer) {
                    producer.tick();
                }
            };
        }
        return null;
    }
}
