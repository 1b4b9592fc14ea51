// Stand-in for Minecraft: breaking a block as a player does, with Forge's BreakEvent and PlayerDestroyItemEvent.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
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
     * held tool (posting PlayerDestroyItemEvent when it breaks), drops the block's item and the event's XP.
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
        level.m_7471_(pos, false);
        ItemStack tool = player.m_21205_();
        ItemStack before = tool.m_41777_();
        tool.m_41622_(1, player, broken -> { });
        if (tool.m_41619_() && !before.m_41619_()) {
            MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player, before, InteractionHand.MAIN_HAND));
        }
        Block.m_49950_(state, level, pos);
        if (event.getExpToDrop() > 0) {
            state.m_60734_().m_49805_(level, pos, event.getExpToDrop());
        }
        return true;
    }
}
