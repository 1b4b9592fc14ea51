// Stand-in for Minecraft: the access to registries that recipes take, and the data-driven registries by key; the stand-in registries are global.
package net.minecraft.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess f_243945_ = new RegistryAccess();
    private final Map<ResourceKey<?>, Registry<?>> registries = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        // An unknown key yields a new empty registry here; Minecraft throws instead.
        return (Registry<E>) registries.computeIfAbsent(key, k -> new Registry<>());
    }
}
