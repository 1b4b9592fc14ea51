// Stand-in for Changed: its own registries; only the accessory slot types are used here.
package net.ltxprogrammer.changed.init;

import net.ltxprogrammer.changed.data.AccessorySlotType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public class ChangedRegistry {
    public static final RegistryHolder<AccessorySlotType> ACCESSORY_SLOTS = new RegistryHolder<>();

    public static class RegistryHolder<T> {
        private final IForgeRegistry<T> registry = new IForgeRegistry<>();

        public IForgeRegistry<T> get() {
            return registry;
        }

        public ResourceLocation getKey(T value) {
            return registry.getKey(value);
        }
    }
}
