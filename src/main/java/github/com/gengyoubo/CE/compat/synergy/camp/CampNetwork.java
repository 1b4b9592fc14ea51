/*
 * Declares the camp channel and its two play-to-client messages. Each has a hand-written encoder
 * and decoder that must read fields in the order they were written. The handlers pass each packet
 * to CampClient on the client's main thread.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/** The camp's packets, server to client: the view of an open camp menu, and whether an entity is hidden. */
public final class CampNetwork {
    /**
     * Both sides must report protocol 1; any other version is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(ResourceLocation.parse("changed_extra:camp"), () -> "1",
            "1"::equals, "1"::equals);

    private CampNetwork() {
    }

    /** What the camp screen shows. */
    public record View(String faction, int prosperity, int residents, String raid) {
    }

    /** The view for the menu with that container id; null when the core has no camp. */
    public record Snapshot(int menu, View view) {
    }

    public record Visibility(int entity, UUID id, boolean hidden) {
    }

    static void register() {
        // Ids 0 and 1 are the wire discriminators, and both sides must number the messages the
        // same way.
        CHANNEL.registerMessage(0, Snapshot.class, CampNetwork::encode, CampNetwork::decode,
                (packet, context) -> client(context, () -> CampClient.snapshot(packet)), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // Written as entity id, UUID, hidden flag; the decoder reads them back in that order.
        CHANNEL.registerMessage(1, Visibility.class, (packet, buffer) -> {
            buffer.m_130130_(packet.entity());
            buffer.m_130077_(packet.id());
            buffer.writeBoolean(packet.hidden());
        }, buffer -> new Visibility(buffer.m_130242_(), buffer.m_130259_(), buffer.readBoolean()),
                (packet, context) -> client(context, () -> CampClient.visibility(packet)), Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    private static void client(Supplier<NetworkEvent.Context> context, Runnable work) {
        // Handlers run on the network thread. The work is queued to the main thread and runs only
        // on a client dist, so CampClient is never touched on a server.
        context.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> work));
        context.get().setPacketHandled(true);
    }

    private static void encode(Snapshot packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.menu());
        // A null view is sent as a false flag and nothing more. Example: Snapshot(3, null) goes
        // out as menu id 3 then false, and decodes back to a null view.
        buffer.writeBoolean(packet.view() != null);
        if (packet.view() != null) {
            buffer.m_130070_(packet.view().faction());
            buffer.m_130130_(packet.view().prosperity());
            buffer.m_130130_(packet.view().residents());
            buffer.m_130070_(packet.view().raid());
        }
    }

    private static Snapshot decode(FriendlyByteBuf buffer) {
        int menu = buffer.m_130242_();
        return new Snapshot(menu, buffer.readBoolean()
                ? new View(buffer.m_130277_(), buffer.m_130242_(), buffer.m_130242_(), buffer.m_130277_()) : null);
    }
}
