/*
 * Serves ore charts from the server to clients over one channel. A client's Request, an
 * all-players datapack sync, or a settings change noticed by the tick check makes the server send
 * the cached scan from snapshot in batches of at most 32 charts. encode and decode carry each
 * batch, and decode bounds every count before allocating. The cache is keyed on the server
 * instance and on the flags value, so the scan reruns only when one of them changes or the cache
 * is dropped. initialize registers the two messages as ids 0 and 1.
 */
package github.com.gengyoubo.CE.compat.jer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.server.ServerLifecycleHooks;

/** Sends server-proven ore charts to clients and pushes config or datapack changes promptly. */
@Mod.EventBusSubscriber(modid = "changed_extra")
public final class JerOreNetwork {
    /**
     * Both sides accept a peer that lacks this channel, so every send checks isRemotePresent
     * first.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.parse("changed_extra:jer_ores"), () -> "1",
            NetworkRegistry.acceptMissingOr("1"), NetworkRegistry.acceptMissingOr("1"));
    private static MinecraftServer cachedServer;
    private static List<OreGenerationData> cached;
    private static int lastFlags;
    /**
     * Counts only END-phase ticks, because the phase test in tick returns before the increment.
     */
    private static int ticks;

    private JerOreNetwork() {}

    public static void initialize() {
        CHANNEL.registerMessage(0, Request.class, (packet, buffer) -> {}, buffer -> new Request(),
                JerOreNetwork::request, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(1, Batch.class, JerOreNetwork::encode, JerOreNetwork::decode,
                JerOreNetwork::receive, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    private static int flags(MinecraftServer server) {
        int flags = (OreGenerationScanner.painiteEnabled(server.m_129783_()) ? 1 : 0)
                | (OreGenerationScanner.createEnabled() ? 2 : 0);
        // Bit 1 is painite and bit 2 is Create, then the Mekanism fingerprint is added: painite on
        // and Create off gives 31 * 1 + fingerprint, and without Mekanism the only values are 0,
        // 31, 62 and 93.
        return 31 * flags + (ModList.get().isLoaded("mekanism") ? MekanismOreCompat.configFingerprint() : 0);
    }

    public static List<OreGenerationData> snapshot(MinecraftServer server) {
        int state = flags(server);
        // Rescan when nothing is cached, when a different server instance asks, or when the flags
        // value moved since the last scan.
        if (cached == null || cachedServer != server || state != lastFlags) {
            cachedServer = server;
            cached = OreGenerationScanner.scan(server);
            lastFlags = state;
        }
        return cached;
    }

    private static void request(Request packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The reply is queued to the server thread; a null sender leaves no player to answer, so
        // nothing is sent.
        context.enqueueWork(() -> { ServerPlayer player = context.getSender(); if (player != null) send(player); });
        context.setPacketHandled(true);
    }

    private static void send(ServerPlayer player) {
        if (!CHANNEL.isRemotePresent(player.f_8906_.f_9742_)) return;
        List<OreGenerationData> entries = snapshot(player.f_8924_);
        // An empty scan still sends one batch marked first and last, so the client publishes an
        // empty, confirmed snapshot instead of waiting.
        if (entries.isEmpty()) CHANNEL.sendTo(new Batch(true, true, List.of()), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        // With 70 charts this sends entries 0-32 flagged first, 32-64 with neither flag, and 64-70
        // flagged last; the 32 matches the bound decode enforces.
        for (int offset = 0; offset < entries.size(); offset += 32) {
            int end = Math.min(offset + 32, entries.size());
            CHANNEL.sendTo(new Batch(offset == 0, end == entries.size(), entries.subList(offset, end)),
                    player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
    }

    @SubscribeEvent
    public static void reload(OnDatapackSyncEvent event) {
        // A non-null player means a sync for one player; only the all-players case drops the cache
        // and resends, while a joining client gets its charts through its own Request.
        if (event.getPlayer() != null) return;
        cached = null;
        event.getPlayerList().m_11314_().forEach(JerOreNetwork::send);
    }

    @SubscribeEvent
    public static void tick(TickEvent.ServerTickEvent event) {
        // Polls every 100 END-phase ticks, and only while a scan is cached, so there is a
        // lastFlags to compare with.
        if (event.phase != TickEvent.Phase.END || ++ticks % 100 != 0 || cached == null) return;
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null || flags(server) == lastFlags) return;
        // Dropping the cache before sending makes the first send rescan; later players in the loop
        // reuse that scan.
        cached = null;
        server.m_6846_().m_11314_().forEach(JerOreNetwork::send);
    }

    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        // Clearing cachedServer as well lets the next server instance start with a fresh scan and
        // a fresh tick count.
        cached = null;
        cachedServer = null;
        ticks = 0;
    }

    private static void encode(Batch packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.first());
        buffer.writeBoolean(packet.last());
        // Field order here must match decode exactly; the distribution carries no length because
        // the record fixes it at HEIGHTS floats.
        buffer.m_130130_(packet.entries().size());
        for (OreGenerationData entry : packet.entries()) {
            buffer.m_130085_(entry.block());
            buffer.m_130085_(entry.dimension());
            buffer.m_130130_(entry.biomes().size());
            entry.biomes().forEach(buffer::m_130085_);
            for (float density : entry.distribution()) buffer.writeFloat(density);
            buffer.m_130130_(entry.drops().size());
            for (OreGenerationData.Drop drop : entry.drops()) {
                buffer.m_130055_(drop.stack());
                buffer.m_130130_(drop.min());
                buffer.m_130130_(drop.max());
            }
        }
    }

    private static Batch decode(FriendlyByteBuf buffer) {
        boolean first = buffer.readBoolean(), last = buffer.readBoolean();
        // Network buffers are untrusted, so bound every collection before reserving it.
        int count = bounded(buffer.m_130242_(), 32);
        List<OreGenerationData> entries = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            ResourceLocation block = buffer.m_130281_(), dimension = buffer.m_130281_();
            // Limits per chart are 4096 biomes and 128 drops; a count outside a limit throws and
            // the packet fails to decode.
            int biomeCount = bounded(buffer.m_130242_(), 4096);
            List<ResourceLocation> biomes = new ArrayList<>(biomeCount);
            for (int j = 0; j < biomeCount; j++) biomes.add(buffer.m_130281_());
            float[] distribution = new float[OreGenerationData.HEIGHTS];
            for (int j = 0; j < distribution.length; j++) distribution[j] = buffer.readFloat();
            int dropCount = bounded(buffer.m_130242_(), 128);
            List<OreGenerationData.Drop> drops = new ArrayList<>(dropCount);
            for (int j = 0; j < dropCount; j++)
                drops.add(new OreGenerationData.Drop(buffer.m_130267_(), buffer.m_130242_(), buffer.m_130242_()));
            // The record constructor rejects non-finite or negative densities, so bad values also
            // throw here.
            entries.add(new OreGenerationData(block, dimension, biomes, distribution, drops));
        }
        return new Batch(first, last, List.copyOf(entries));
    }

    private static int bounded(int count, int max) {
        if (count < 0 || count > max) throw new IllegalArgumentException("Invalid ore data count: " + count);
        return count;
    }

    private static void receive(Batch packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Queued to the main thread and wrapped in DistExecutor so the client-only state class is
        // reached only on the client.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> JerOreClientState.receive(packet)));
        context.setPacketHandled(true);
    }

    /** Empty client request for the server's current ore charts. */
    public record Request() {}
    /** One logical snapshot may span several bounded packets; the last batch publishes its proof. */
    public record Batch(boolean first, boolean last, List<OreGenerationData> entries) {}
}
