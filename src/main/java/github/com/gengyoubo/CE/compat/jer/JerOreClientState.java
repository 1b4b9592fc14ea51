/*
 * Keeps the client's copy of the server's ore charts for one connection. On login it clears any
 * earlier state and, when jeresources is loaded and the server has the channel, asks the server
 * for its charts. Batches then arrive through receive, which gathers them in pending and publishes
 * them as snapshot only when the last batch lands. Logout clears everything and tells
 * JerWorldGenCompat to drop its runtime.
 */
package github.com.gengyoubo.CE.compat.jer;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

/** Client-side copy of the ore charts received from the current server. */
@Mod.EventBusSubscriber(modid = "changed_extra", value = Dist.CLIENT)
public final class JerOreClientState {
    private static final List<OreGenerationData> pending = new ArrayList<>();
    /**
     * Replaced by a new list object on each login, logout and publish; JerWorldGenCompat.refresh
     * compares by reference to notice the change.
     */
    private static List<OreGenerationData> snapshot = List.of();
    private static boolean confirmed;

    private JerOreClientState() {}

    public static List<OreGenerationData> snapshot() { return snapshot; }

    public static boolean confirmed() { return confirmed; }

    @SubscribeEvent
    public static void login(ClientPlayerNetworkEvent.LoggingIn event) {
        pending.clear();
        snapshot = List.of();
        confirmed = false;
        if (ModList.get().isLoaded("jeresources") && JerOreNetwork.CHANNEL.isRemotePresent(event.getConnection()))
            JerOreNetwork.CHANNEL.sendToServer(new JerOreNetwork.Request());
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        pending.clear();
        snapshot = List.of();
        confirmed = false;
        if (ModList.get().isLoaded("jeresources")) JerWorldGenCompat.clear();
    }

    public static void receive(JerOreNetwork.Batch packet) {
        if (!ModList.get().isLoaded("jeresources")) return;
        // A first batch discards any half-received stream left in pending.
        if (packet.first()) pending.clear();
        // Caps the assembled snapshot at 16384 charts, so an oversized stream throws instead of
        // growing pending.
        if (pending.size() + packet.entries().size() > 16384)
            throw new IllegalArgumentException("Too many ore charts");
        pending.addAll(packet.entries());
        if (!packet.last()) return;
        // Copying pending keeps the published snapshot unaffected by the clear that follows.
        snapshot = List.copyOf(pending);
        confirmed = true;
        pending.clear();
        JerWorldGenCompat.refresh();
    }
}
