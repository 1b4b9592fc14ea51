// Stand-in for Minecraft: a server level's chunk source, with its generator (chunks are loaded by the level itself here).
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.world.level.chunk.ChunkGenerator;

/**
 * Its tick, unlike Minecraft's, spawns no mobs and random-ticks no chunks.
 */
public class ServerChunkCache {
    private final ChunkGenerator generator = new ChunkGenerator();

    public ChunkGenerator m_8481_() {
        return generator;
    }

    /** Runs the chunk work waiting; the stand-in loads chunks at once, so none waits. */
    public void m_201698_(BooleanSupplier hasTime, boolean tickChunks) {
    }
}
