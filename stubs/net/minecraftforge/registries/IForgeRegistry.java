// Stand-in for Forge: a registry of game objects by id, with the tags the data binds.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class IForgeRegistry<V> implements Iterable<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();
    private final Map<TagKey<V>, Set<V>> tags = new HashMap<>();

    public void register(ResourceLocation key, V value) {
        if (values.containsKey(key)) {
            throw new IllegalStateException("Duplicate registration " + key);
        }
        values.put(key, value);
        keys.put(value, key);
    }

    public void register(String key, V value) {
        register(new ResourceLocation(key), value);
    }

    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    public boolean containsKey(ResourceLocation key) {
        return values.containsKey(key);
    }

    public Collection<V> getValues() {
        return values.values();
    }

    @Override
    public Iterator<V> iterator() {
        return values.values().iterator();
    }

    /** Replaces the tags with the ones the data gives (the server does this on each load of its data). */
    public void bindTags(Map<TagKey<V>, Set<V>> bound) {
        tags.clear();
        tags.putAll(bound);
    }

    public boolean isIn(TagKey<V> tag, V value) {
        return tags.getOrDefault(tag, Set.of()).contains(value);
    }
}
