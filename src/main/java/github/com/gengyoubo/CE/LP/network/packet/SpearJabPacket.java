/*
 * An empty client-to-server signal: when it arrives, the server, on its main thread, makes the
 * sender jab, but only if the item of the stack it holds is a LatexSpearItem.
 */
package github.com.gengyoubo.CE.LP.network.packet;

import github.com.gengyoubo.CE.item.LatexSpearItem;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent by the client when its player jabs with the latex spear; it carries no data, so the server checks
 * everything again.
 */
public record SpearJabPacket() {
    public static void handle(SpearJabPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender or any other held item drops the packet with no effect.
            if (player != null && player.m_21205_().m_41720_() instanceof LatexSpearItem spear) {
                spear.jab(player);
            }
        });
        context.setPacketHandled(true);
    }
}
