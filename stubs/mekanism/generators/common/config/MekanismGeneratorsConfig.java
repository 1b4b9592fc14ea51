// Stand-in for Mekanism Generators: the config values the code reads.
package mekanism.generators.common.config;

import mekanism.api.math.FloatingLong;
import mekanism.common.config.MekanismConfig;

public class MekanismGeneratorsConfig {
    public static final Generators generators = new Generators();

    public static class Generators {
        /** Joules of heat per mB of fuel burnt. */
        public final MekanismConfig.Value<FloatingLong> energyPerFissionFuel = new MekanismConfig.Value<>(FloatingLong.create(1_000_000L));
    }
}
