// Stand-in for Mekanism: the world generation config: the settings of each ore vein type (the stand-in's ores have none, see OreType).
package mekanism.common.config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import mekanism.api.functions.FloatSupplier;
import mekanism.common.resource.ore.OreType;
import mekanism.common.world.height.ConfigurableHeightRange;

public class WorldConfig {
    private final Map<OreType.OreVeinType, OreVeinConfig> veins = new HashMap<>();

    public OreVeinConfig getVeinConfig(OreType.OreVeinType type) {
        return veins.get(type);
    }

    public record OreVeinConfig(BooleanSupplier shouldGenerate, IntSupplier perChunk, IntSupplier maxVeinSize,
            FloatSupplier discardChanceOnAirExposure, ConfigurableHeightRange range) {
    }
}
