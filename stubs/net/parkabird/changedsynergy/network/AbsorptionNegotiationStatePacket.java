// Stand-in for Changed: Synergy: tells a client whether an absorption negotiation is going on; the client keeps it.
package net.parkabird.changedsynergy.network;

import java.util.function.Supplier;

import net.minecraftforge.network.NetworkEvent;

public class AbsorptionNegotiationStatePacket {
    /** The client's side: whether it shows a negotiation. */
    public static boolean clientActive;
    final boolean active;

    public AbsorptionNegotiationStatePacket(boolean active) {
        this.active = active;
    }

    static void handle(AbsorptionNegotiationStatePacket packet, Supplier<NetworkEvent.Context> context) {
        clientActive = packet.active;
    }
}
