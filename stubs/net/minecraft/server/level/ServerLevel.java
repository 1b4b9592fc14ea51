// Stand-in for Minecraft: a level on the server, reading recipes from its server, with the chunks it keeps loaded.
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

    /** Keeps the chunk loaded, or lets it go; whether that changed anything. */
    public boolean m_8602_(int chunkX, int chunkZ, boolean add) {
        long chunk = chunkX & 0xFFFFFFFFL | (chunkZ & 0xFFFFFFFFL) << 32;
        return add ? forcedChunks.add(chunk) : forcedChunks.remove(chunk);
    }

    /** The chunks kept loaded, each as its x in the low and its z in the high 32 bits. */
    public Set<Long> m_8902_() {
        return forcedChunks;
    }

    @Override
    public RecipeManager m_7465_() {
        return server.m_129894_();
    }
}
