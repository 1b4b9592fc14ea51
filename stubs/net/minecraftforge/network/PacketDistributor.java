// Stand-in for Forge: the players a packet from the server goes to.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Only PLAYER and DIMENSION exist here; Forge also has ALL, NEAR, TRACKING_ENTITY and others.
 */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((server, player) -> List.of(player));
    public static final PacketDistributor<ResourceKey<Level>> DIMENSION = new PacketDistributor<>((server, dimension) -> {
        List<ServerPlayer> players = new ArrayList<>();
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_().m_46472_() == dimension) {
                players.add(player);
            }
        }
        return players;
    });

    private final BiFunction<MinecraftServer, T, List<ServerPlayer>> players;

    private PacketDistributor(BiFunction<MinecraftServer, T, List<ServerPlayer>> players) {
        this.players = players;
    }

    public PacketTarget with(Supplier<T> argument) {
        return new PacketTarget(() -> players.apply(ServerLifecycleHooks.getCurrentServer(), argument.get()));
    }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {
    }
}
