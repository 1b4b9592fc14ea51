// Stand-in for Minecraft: a level's saved data by name; what is absent is made new (nothing is on disk here).
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        // The load function is never called, while Minecraft reads an existing saved file with it.
        return (T) cache.computeIfAbsent(name, key -> create.get());
    }

    public void m_164855_(String name, SavedData data) {
        cache.put(name, data);
    }
}
