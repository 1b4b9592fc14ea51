// Stand-in for Forge: opens a menu on the server and, for the client's own player, on the client from the bytes written.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != null) {
            player.m_6915_();
        }
        int containerId = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(containerId, player.m_150109_(), player);
        if (menu == null) {
            return;
        }
        ByteBuf extraData = Unpooled.buffer();
        extraDataWriter.accept(new FriendlyByteBuf(extraData));
        // Forge also calls initMenu, posts PlayerContainerEvent.Open and rejects oversized extra
        // data; this stub does none of these.
        player.f_36096_ = menu;
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.getConnection() == player) {
            client.openMenu(menu.m_6772_(), containerId, provider.m_5446_(), new FriendlyByteBuf(Unpooled.copiedBuffer(extraData)));
        }
    }
}
