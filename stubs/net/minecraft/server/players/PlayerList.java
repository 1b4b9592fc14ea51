// Stand-in for Minecraft: the players on the server; they join, leave and respawn.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> m_11314_() {
        return players;
    }

    public ServerPlayer m_11259_(UUID id) {
        for (ServerPlayer player : players) {
            if (player.m_20148_().equals(id)) {
                return player;
            }
        }
        return null;
    }

    /** Joins a player to the server and its level, and tells the mods it logged in. */
    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        player.m_9236_().m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** A player leaves the server: Forge tells the mods; it leaves the list and its level. */
    public void m_11286_(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        players.remove(player);
        // The player is discarded here, while Minecraft removes it from its level with the reason
        // UNLOADED_WITH_PLAYER.
        player.m_146870_();
    }

    /** Respawns the player as a new player object in its level, which keeps Forge's PlayerPersisted data; Forge tells the mods of the clone. */
    public ServerPlayer m_11236_(ServerPlayer old, boolean keepAll) {
        // No PlayerRespawnEvent is posted, and the new player stays in the old level at 0, 0, 0.
        // Minecraft with Forge posts that event and moves the player to its respawn point.
        ServerPlayer player = new ServerPlayer(old.f_8924_, (ServerLevel) old.m_9236_(), old.m_36316_());
        if (old.getPersistentData().m_128441_("PlayerPersisted")) {
            player.getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted").m_6426_());
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !keepAll));
        players.set(players.indexOf(old), player);
        old.m_146870_();
        player.m_9236_().m_7967_(player);
        return player;
    }
}
