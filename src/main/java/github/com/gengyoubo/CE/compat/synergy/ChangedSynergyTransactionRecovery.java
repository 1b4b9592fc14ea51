/*
 * Clears stranded Changed: Synergy absorption transactions from server players who are plainly
 * idle humans. On the end phase of each player tick, it reads the player's PlayerPersisted
 * compound and looks for an unfinished capture transaction. If it finds one and the player is an
 * idle human, a per-player SynergyTransactionRecoveryGuard kept in OBSERVATIONS watches it across
 * ticks. Once the guard's observe returns true, the entry is dropped, the client is told
 * negotiation is off, and the removal is logged. Any tick where a condition fails, and logout,
 * clone, dimension change or server stop, discards the guard so watching restarts from scratch.
 * initialize must run once to register these listeners.
 */
package github.com.gengyoubo.CE.compat.synergy;

import github.com.gengyoubo.CE.changed_extra;

import java.util.IdentityHashMap;
import java.util.Map;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.network.PacketDistributor;
import net.parkabird.changedsynergy.ai.InvoluntaryTransfurNegotiation;
import net.parkabird.changedsynergy.ai.TakeoverService;
import net.parkabird.changedsynergy.network.AbsorptionNegotiationStatePacket;
import net.parkabird.changedsynergy.network.ChangedSynergyNetwork;

/** Removes stranded negotiation data left on idle human players. */
public final class ChangedSynergyTransactionRecovery {
    /**
     * Keyed by object identity, so a respawned or cloned player is a new key; the listeners below
     * drop stale keys so old player objects are not retained.
     */
    private static final Map<ServerPlayer, SynergyTransactionRecoveryGuard> OBSERVATIONS = new IdentityHashMap<>();

    private ChangedSynergyTransactionRecovery() {
    }

    public static void initialize() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, TickEvent.PlayerTickEvent.class,
                ChangedSynergyTransactionRecovery::onPlayerTick);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, PlayerEvent.PlayerLoggedOutEvent.class,
                event -> OBSERVATIONS.remove(event.getEntity()));
        // Both the original and the new player object are removed, since either may hold a guard.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, PlayerEvent.Clone.class, event -> {
            OBSERVATIONS.remove(event.getOriginal());
            OBSERVATIONS.remove(event.getEntity());
        });
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false,
                PlayerEvent.PlayerChangedDimensionEvent.class,
                event -> OBSERVATIONS.remove(event.getEntity()));
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, ServerStoppedEvent.class,
                event -> OBSERVATIONS.clear());
    }

    private static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only server-side players at tick end are handled; client-side players and the start
        // phase return at once.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;

        CompoundTag playerData = player.getPersistentData();
        // With no PlayerPersisted compound there is nothing to recover, and dropping the guard
        // keeps a later transaction from reusing old progress.
        if (!playerData.m_128425_("PlayerPersisted", Tag.f_178203_)) {
            OBSERVATIONS.remove(player);
            return;
        }
        CompoundTag persisted = playerData.m_128469_("PlayerPersisted");
        if (!persisted.m_128425_(SynergyTransactionRecoveryGuard.TRANSACTION, Tag.f_178203_)
                || !SynergyTransactionRecoveryGuard.isUnfinishedCapture(
                        persisted.m_128469_(SynergyTransactionRecoveryGuard.TRANSACTION))
                || !isIdleHuman(player, persisted)) {
            OBSERVATIONS.remove(player);
            return;
        }

        // The guard lives across ticks only while every condition above keeps holding; any failing
        // tick removes it.
        SynergyTransactionRecoveryGuard guard = OBSERVATIONS.computeIfAbsent(player,
                ignored -> new SynergyTransactionRecoveryGuard());
        if (guard.observe(persisted, true, player.f_8924_.m_129921_())) {
            OBSERVATIONS.remove(player);
            // The false state tells this player's client that no absorption negotiation is in
            // progress.
            ChangedSynergyNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> player),
                    new AbsorptionNegotiationStatePacket(false));
            changed_extra.LOGGER.info(
                    "Removed stranded Changed: Synergy absorption transaction for {}",
                    player.m_36316_().getName());
        }
    }

    private static boolean isIdleHuman(ServerPlayer player, CompoundTag persisted) {
        // Not idle if the player is dead or removed, has a transfur variant, has nonzero transfur
        // progress, is in an active takeover, or carries a SynergyTakeover entry.
        if (!player.m_6084_() || player.m_213877_()
                || ProcessTransfur.getPlayerTransfurVariant(player) != null
                || ProcessTransfur.getPlayerTransfurProgress(player) != 0.0F
                || TakeoverService.active(player)
                || persisted.m_128441_("SynergyTakeover")) {
            return false;
        }
        // Scans every entity in every server level for a Changed creature holding a release on
        // this player, so the cost grows with the total entity count and is paid on each
        // qualifying tick.
        for (ServerLevel level : player.f_8924_.m_129785_()) {
            for (Entity entity : level.m_8583_()) {
                if (entity instanceof ChangedEntity source
                        && InvoluntaryTransfurNegotiation.isReleaseHoldActive(source, player)) {
                    return false;
                }
            }
        }
        return true;
    }
}
