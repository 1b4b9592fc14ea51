/*
 * Generic machine block whose behaviour is supplied when it is built: a block entity type, a
 * ticker and an opener. Using the block passes the server player and position to the opener. The
 * menu helper builds an opener that shows a screen through NetworkHooks with a menu from a
 * MenuFactory. When the block is replaced by a different block, every slot of its entity's item
 * handler is emptied into the world before the super call runs. The ticker is handed out only
 * while the level's f_46443_ flag is false.
 */
package github.com.gengyoubo.CE.LP.Block;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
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
import net.minecraftforge.network.NetworkHooks;

/**
 * A machine block: its entity ticks on the server, its use opens the machine's menu, and its items
 * drop when it is replaced by another block.
 */
public class MachineBlock<T extends BlockEntity> extends BaseEntityBlock {
    /**
     * Held as a Supplier and read with get() only when an entity or a ticker is asked for.
     */
    private final Supplier<? extends BlockEntityType<T>> type;
    private final BlockEntityTicker<T> ticker;
    private final BiConsumer<ServerPlayer, BlockPos> opener;

    public MachineBlock(BlockBehaviour.Properties properties, Supplier<? extends BlockEntityType<T>> type, BlockEntityTicker<T> ticker,
            BiConsumer<ServerPlayer, BlockPos> opener) {
        super(properties);
        this.type = type;
        this.ticker = ticker;
        this.opener = opener;
    }

    /** Opens a menu made for the block's position, titled with the block's name. */
    public static BiConsumer<ServerPlayer, BlockPos> menu(MenuFactory factory) {
        // The pos is passed to the factory and also to openScreen. The title is read from the
        // block standing at pos when the screen opens.
        return (player, pos) -> NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inventory, user) -> factory.create(id, inventory, pos),
                player.m_9236_().m_8055_(pos).m_60734_().m_49954_()), pos);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only server players reach the opener; any other player triggers nothing here.
        if (player instanceof ServerPlayer serverPlayer) {
            opener.accept(serverPlayer, pos);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState replacement, boolean moving) {
        BlockEntity machine = level.m_7702_(pos);
        // Runs only while f_46443_ is false and only when state is not of the replacement's block.
        // A state change that keeps the same block therefore keeps its items.
        if (!level.f_46443_ && !state.m_60713_(replacement.m_60734_()) && machine != null) {
            machine.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(items -> {
                for (int slot = 0; slot < items.getSlots(); slot++) {
                    // Asks each slot for up to Integer.MAX_VALUE, so the slot's stack is pulled
                    // out of the handler and spawned at the block's corner coordinates.
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), items.extractItem(slot, Integer.MAX_VALUE, false));
                }
            });
        }
        // The super call comes last, because the entity is read from the level above before the
        // removal can take it away.
        super.m_6810_(state, level, pos, replacement, moving);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return type.get().m_155264_(pos, state);
    }

    @Override
    public <A extends BlockEntity> BlockEntityTicker<A> m_142354_(Level level, BlockState state, BlockEntityType<A> type) {
        // Null while f_46443_ is set. Otherwise the stored ticker is passed to m_152132_ with both
        // the asked type and this block's own type.
        return level.f_46443_ ? null : m_152132_(type, this.type.get(), ticker);
    }

    @FunctionalInterface
    public interface MenuFactory {
        /**
         * Called on each opening with the window id, the player's inventory and the block
         * position.
         */
        AbstractContainerMenu create(int id, Inventory inventory, BlockPos pos);
    }
}
