// Stand-in for Minecraft: a chunk in use, with the structure starts and references it holds.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class LevelChunk {
    private final ChunkPos pos;
    private final Map<Structure, StructureStart> starts = new HashMap<>();
    private final Map<Structure, Set<Long>> references = new HashMap<>();

    public LevelChunk(ChunkPos pos) {
        this.pos = pos;
    }

    public ChunkPos m_7697_() {
        return pos;
    }

    public StructureStart m_213652_(Structure structure) {
        return starts.get(structure);
    }

    public void m_213792_(Structure structure, StructureStart start) {
        // The chunk is not marked unsaved here, while Minecraft flags it on a new start or
        // reference.
        starts.put(structure, start);
    }

    public void m_213843_(Structure structure, long reference) {
        references.computeIfAbsent(structure, key -> new HashSet<>()).add(reference);
    }
}
