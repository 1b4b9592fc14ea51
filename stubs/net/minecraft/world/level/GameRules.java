// Stand-in for Minecraft: the boolean game rules of a level, at their defaults until set.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final Key<BooleanValue> f_46135_ = new Key<>("doMobLoot", true);
    /**
     * Nothing writes to this map, so every rule keeps its default, unlike Minecraft's rules, which
     * can be set.
     */
    private final Map<Key<?>, Boolean> values = new HashMap<>();

    public boolean m_46207_(Key<BooleanValue> key) {
        return values.getOrDefault(key, key.defaultValue);
    }

    public static final class Key<T> {
        private final String id;
        private final boolean defaultValue;

        public Key(String id, boolean defaultValue) {
            this.id = id;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    public static class BooleanValue {
    }
}
