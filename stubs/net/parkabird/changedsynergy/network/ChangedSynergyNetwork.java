// Stand-in for Changed: Synergy: its packet channel, with the negotiation state packet.
package net.parkabird.changedsynergy.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class ChangedSynergyNetwork {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("changed_synergy", "main"),
            () -> "1", "1"::equals, "1"::equals);

    public static void register() {
        CHANNEL.registerMessage(0, AbsorptionNegotiationStatePacket.class, (packet, buffer) -> buffer.writeBoolean(packet.active),
                buffer -> new AbsorptionNegotiationStatePacket(buffer.readBoolean()), AbsorptionNegotiationStatePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
