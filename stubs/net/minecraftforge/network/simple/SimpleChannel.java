// Stand-in for Forge: a packet channel; packets are encoded, decoded and handled in the same process, reaching the
// client only when its player is among the targets.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        // The index is ignored and entries are keyed by class, so registering a class twice
        // replaces its first entry; Forge uses the index as the packet's id on the wire.
        messages.put(type, new Message<>(encoder, decoder, handler, direction));
    }

    /** From the client to the server, as the client's player. */
    public void sendToServer(Object message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().getConnection());
    }

    /** From the server to the targets; only the client's own player can receive it here. */
    public void send(PacketDistributor.PacketTarget target, Object message) {
        Minecraft client = Minecraft.m_91087_();
        if (client != null && target.players().get().contains(client.getConnection())) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /** Whether the other end of the connection has this channel: here only the client of this process, whose channels are these. */
    public boolean isRemotePresent(Connection connection) {
        Minecraft client = Minecraft.m_91087_();
        return client != null && client.getConnection() != null && client.getConnection().f_8906_.f_9742_ == connection;
    }

    /** From the server down the connection; it arrives when the client is at its other end. */
    public void sendTo(Object message, Connection connection, NetworkDirection direction) {
        if (isRemotePresent(connection)) {
            deliver(message, direction, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        Message<M> registered = (Message<M>) messages.get(message.getClass());
        if (registered == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on channel " + name);
        }
        if (registered.direction().isPresent() && registered.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass() + " may not be sent " + direction);
        }
        // Encoding and decoding one buffer in the same process still runs the message's codec, but
        // nothing crosses a network as it does in Forge.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        registered.encoder().accept(message, buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        // The handler runs at once on the sending thread with a fresh context; Forge runs it on
        // the receiving network thread.
        registered.handler().accept(registered.decoder().apply(buffer), () -> context);
    }
}
