// Stand-in for Mekanism: the settings of a Mekanism ore vein: its vein type, size, targets and discard chance.
package mekanism.common.world;

import java.util.List;
import java.util.function.IntSupplier;

import mekanism.api.functions.FloatSupplier;
import mekanism.common.resource.ore.OreType;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public record ResizableOreFeatureConfig(List<OreConfiguration.TargetBlockState> targetStates, OreType.OreVeinType oreVeinType,
        IntSupplier size, FloatSupplier discardChanceOnAirExposure) implements FeatureConfiguration {
}
