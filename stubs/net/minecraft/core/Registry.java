// Stand-in for Minecraft: a built-in registry, with the numeric ids the network sends.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final List<T> byId = new ArrayList<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();
    private final Map<ResourceLocation, T> values = new HashMap<>();

    public void register(ResourceLocation key, T value) {
        // A key registered twice gets a second id here; Minecraft's registries reject the
        // duplicate.
        byId.add(value);
        keys.put(value, key);
        values.put(key, value);
    }

    public T m_7745_(ResourceLocation key) {
        return values.get(key);
    }

    public int m_7447_(T value) {
        return byId.indexOf(value);
    }

    public T m_7942_(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : null;
    }

    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }
}
