// Stand-in for Minecraft: a level on the server, reading recipes from its server.
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final Set<Long> forcedChunks = new HashSet<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    /** Sends particles to the players in this level; returns how many players were sent them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        int players = 0;
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_() == this) {
                players++;
            }
        }
        return players;
    }

    /** Marks a chunk kept loaded (every chunk of the stand-in levels is); true when that changed its mark. */
    public boolean m_8602_(int chunkX, int chunkZ, boolean forced) {
        long chunk = (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
        return forced ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
    }

    @Override
    public RecipeManager m_7465_() {
        return server.m_129894_();
    }
}
