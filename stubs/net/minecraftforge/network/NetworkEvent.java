// Stand-in for Forge: what a packet handler gets with its packet; work runs at once on the receiving side.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The player who sent the packet, on the server; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // The work runs at once on the calling thread; Forge hands it to the receiving side's
            // main thread instead.
            return CompletableFuture.runAsync(work, Runnable::run);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
