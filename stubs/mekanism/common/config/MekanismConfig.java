// Stand-in for Mekanism: its configs; here the world generation config and the general values the code reads and sets.
package mekanism.common.config;

import mekanism.api.math.FloatingLong;

public class MekanismConfig {
    public static final WorldConfig world = new WorldConfig();
    public static final General general = new General();

    public static class General {
        /** Joules per FE. */
        public final Value<FloatingLong> forgeConversionRate = new Value<>(FloatingLong.create(2.5));
        public final Value<Long> radioactiveWasteBarrelDecayAmount = new Value<>(1L);
    }

    /**
     * Holds the value in memory only here; Mekanism's values are backed by its config files.
     */
    public static class Value<T> {
        private T value;

        public Value(T value) {
            this.value = value;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }
    }
}
