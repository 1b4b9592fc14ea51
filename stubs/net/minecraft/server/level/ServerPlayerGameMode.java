// Stand-in for Minecraft: breaking a block as a player does, with Forge's BreakEvent and PlayerDestroyItemEvent, and
// using an item on a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /**
     * Posts the BreakEvent (a canceled one leaves the block to the listener), removes the block, wears the
     * held tool (posting PlayerDestroyItemEvent when it breaks), drops the block's drops and the event's XP.
     */
    public boolean m_9280_(BlockPos pos) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() == Blocks.f_50016_) {
            return false;
        }
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        BlockEntity entity = level.m_7702_(pos);
        level.m_7471_(pos, false);
        ItemStack tool = player.m_21205_();
        ItemStack before = tool.m_41777_();
        tool.m_41622_(1, player, broken -> { });
        if (tool.m_41619_() && !before.m_41619_()) {
            MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player, before, InteractionHand.MAIN_HAND));
        }
        // Here the drops always fall, whatever the tool or game mode. In Minecraft, only a tool
        // that can harvest the block yields drops, and creative mode skips both the drops and the
        // tool wear.
        Block.m_49892_(state, level, pos, entity);
        if (event.getExpToDrop() > 0) {
            state.m_60734_().m_49805_(level, pos, event.getExpToDrop());
        }
        return true;
    }

    /** The player uses the item on the block: the block's use first; when that passes, the item's use on it. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        // There is no spectator check, no sneaking bypass and no RightClickBlock event here.
        // Minecraft with Forge posts that event and lets a sneaking player with items skip the
        // block's use.
        BlockState state = level.m_8055_(hit.m_82425_());
        InteractionResult result = state.m_60734_().m_6227_(state, level, hit.m_82425_(), player, hand, hit);
        if (result.m_19077_() || stack.m_41619_()) {
            return result;
        }
        return stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }
}
