/*
 * Owns the single SimpleChannel changed_extra:main and registers its four messages, each with a
 * fixed direction. Client and server accept each other only when both PROTOCOL strings are equal,
 * so changing it makes mismatched sides refuse the channel. register must run on both sides before
 * any packet is sent.
 */
package github.com.gengyoubo.CE.LP.network;

import github.com.gengyoubo.CE.LP.network.packet.CycleGeneratorRedstoneModePacket;
import github.com.gengyoubo.CE.LP.network.packet.FluidDimensionTowerConfigPacket;
import github.com.gengyoubo.CE.LP.network.packet.SpearJabAnimationPacket;
import github.com.gengyoubo.CE.LP.network.packet.SpearJabPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's packet channel. Message ids follow the order of register and must match on server and client.
 */
public final class CENetwork {
    private static final String PROTOCOL = "1";
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("changed_extra", "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private CENetwork() {}

    public static void register() {
        // Ids count up from 0 in call order, so inserting a message anywhere but the end renumbers
        // every message after it.
        int id = 0;
        // The jab carries no data: the encoder writes nothing and the decoder makes a new empty
        // packet.
        INSTANCE.registerMessage(id++, SpearJabPacket.class, (packet, buffer) -> {}, buffer -> new SpearJabPacket(),
                SpearJabPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // The animation packet is the one message here sent from server to client.
        INSTANCE.registerMessage(id++, SpearJabAnimationPacket.class, SpearJabAnimationPacket::encode, SpearJabAnimationPacket::decode,
                SpearJabAnimationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        INSTANCE.registerMessage(id++, CycleGeneratorRedstoneModePacket.class, CycleGeneratorRedstoneModePacket::encode,
                CycleGeneratorRedstoneModePacket::decode, CycleGeneratorRedstoneModePacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        INSTANCE.registerMessage(id++, FluidDimensionTowerConfigPacket.class, FluidDimensionTowerConfigPacket::encode,
                FluidDimensionTowerConfigPacket::decode, FluidDimensionTowerConfigPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
    }

    /**
     * Meant for the client. Of these messages, the spear jab, the redstone mode cycle and the
     * tower config are the ones registered for this direction.
     */
    public static void sendToServer(Object packet) {
        INSTANCE.sendToServer(packet);
    }
}
