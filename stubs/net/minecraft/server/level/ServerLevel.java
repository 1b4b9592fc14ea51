// Stand-in for Minecraft: a level on the server, reading recipes, difficulty and players from its server; it keeps its saved data and forced chunks, and its tick runs the block entities and the entities.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final ServerChunkCache chunkSource = new ServerChunkCache();
    private final StructureManager structureManager = new StructureManager();
    private final Set<Long> forcedChunks = new HashSet<>();
    private final BlockPos spawn = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(false, dimension);
        this.server = server;
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    @Override
    public Difficulty m_46791_() {
        return server.m_129910_();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public ServerChunkCache m_7726_() {
        return chunkSource;
    }

    public StructureManager m_215010_() {
        return structureManager;
    }

    /** Keeps the chunk loaded, or lets it go; true when that changed. */
    public boolean m_8602_(int x, int z, boolean forced) {
        m_6325_(x, z);
        long key = new ChunkPos(x, z).m_45588_();
        return forced ? forcedChunks.add(key) : forcedChunks.remove(key);
    }

    /** The chunks kept loaded, each as its x in the low and its z in the high 32 bits. */
    public Set<Long> m_8902_() {
        return forcedChunks;
    }

    public Entity m_8791_(UUID id) {
        for (Entity entity : m_8583_()) {
            if (entity.m_20148_().equals(id)) {
                return entity;
            }
        }
        return null;
    }

    /** The players in this level. */
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        m_8583_().forEach(entity -> {
            if (entity instanceof ServerPlayer player) {
                players.add(player);
            }
        });
        return players;
    }

    /** A tick: the block entities, then the entities other than players (the server ticks those). */
    public void m_8793_(BooleanSupplier hasTime) {
        // Block entities tick before entities here; Minecraft ticks the entities first and also
        // runs weather, block events and chunk ticks, which this skips.
        m_46463_();
        List<Entity> entities = new ArrayList<>();
        m_8583_().forEach(entities::add);
        for (Entity entity : entities) {
            if (!(entity instanceof Player) && !entity.m_213877_()) {
                entity.m_8119_();
            }
        }
    }

    /** Sends particles to the players in this level; returns how many players were sent them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
            double dx, double dy, double dz, double speed) {
        int players = 0;
        // Counts every player in the level and sends nothing; Minecraft sends only to players
        // within 32 blocks and counts those.
        for (ServerPlayer player : server.m_6846_().m_11314_()) {
            if (player.m_9236_() == this) {
                players++;
            }
        }
        return players;
    }

    public BlockPos m_220360_() {
        // Fixed, unlike Minecraft, where it comes from the level's data and /setworldspawn changes
        // it.
        return spawn;
    }

    @Override
    public RecipeManager m_7465_() {
        return server.m_129894_();
    }
}
