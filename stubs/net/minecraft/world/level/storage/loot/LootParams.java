// Stand-in for Minecraft: the values loot is rolled with (the stand-in's tables read the block entity), and the dynamic
// drops a block adds by name.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

public class LootParams {
    private final ServerLevel level;
    private final Map<LootContextParam<?>, Object> params;
    private final Map<ResourceLocation, DynamicDrop> dynamicDrops;

    LootParams(ServerLevel level, Map<LootContextParam<?>, Object> params, Map<ResourceLocation, DynamicDrop> dynamicDrops) {
        this.level = level;
        this.params = params;
        this.dynamicDrops = dynamicDrops;
    }

    public ServerLevel m_287258_() {
        return level;
    }

    /** The value given for the parameter, or null. */
    @SuppressWarnings("unchecked")
    public <T> T parameter(LootContextParam<T> param) {
        return (T) params.get(param);
    }

    /**
     * An absent parameter gives null here, whereas Minecraft's getParameter throws.
     */
    public <T> T m_287251_(LootContextParam<T> param) {
        return parameter(param);
    }

    public ServerLevel m_287182_() {
        return level;
    }

    /** Gives the drops of the named dynamic entry, if the block added one. */
    public void m_287188_(ResourceLocation name, Consumer<ItemStack> output) {
        DynamicDrop drop = dynamicDrops.get(name);
        if (drop != null) {
            drop.m_287250_(output);
        }
    }

    @FunctionalInterface
    public interface DynamicDrop {
        void m_287250_(Consumer<ItemStack> output);
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();
        private final Map<ResourceLocation, DynamicDrop> dynamicDrops = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public ServerLevel m_287258_() {
            return level;
        }

        public <T> Builder m_287286_(LootContextParam<T> param, T value) {
            params.put(param, value);
            return this;
        }

        public <T> Builder m_287289_(LootContextParam<T> param, T value) {
            if (value == null) {
                params.remove(param);
            } else {
                params.put(param, value);
            }
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T m_287159_(LootContextParam<T> param) {
            return (T) params.get(param);
        }

        public Builder m_287145_(ResourceLocation name, DynamicDrop drop) {
            dynamicDrops.put(name, drop);
            return this;
        }

        /**
         * The set is not read, so missing required parameters pass here, though Minecraft's
         * builder throws for them.
         */
        public LootParams m_287235_(LootContextParamSet set) {
            return new LootParams(level, params, dynamicDrops);
        }
    }
}
