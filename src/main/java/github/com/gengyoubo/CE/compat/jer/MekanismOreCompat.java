/*
 * Bridges Mekanism's ore settings into the ore scanning. configuration turns a Mekanism resizable
 * ore feature into a plain OreConfiguration sized from its config. enabledPlacement tells from a
 * placement's JSON whether that vein is active. configFingerprint hashes every vein's settings so
 * JerOreNetwork can notice edits and rescan.
 */
package github.com.gengyoubo.CE.compat.jer;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.Optional;

import mekanism.common.config.MekanismConfig;
import mekanism.common.config.WorldConfig;
import mekanism.common.resource.ore.OreType;
import mekanism.common.world.ResizableOreFeature;
import mekanism.common.world.ResizableOreFeatureConfig;
import mekanism.common.world.height.ConfigurableHeightRange;

import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/** Reads Mekanism's ore configuration for the ore scanner. */
public final class MekanismOreCompat {
    private MekanismOreCompat() {}

    /** Builds an ore configuration from a Mekanism resizable ore feature, or null if it does not generate. */
    public static OreConfiguration configuration(ConfiguredFeature<?, ?> feature) {
        // The feature's class must be exactly ResizableOreFeature, so subclasses are rejected too,
        // and its config must be a ResizableOreFeatureConfig.
        if (feature.f_65377_().getClass() != ResizableOreFeature.class
                || !(feature.f_65378_() instanceof ResizableOreFeatureConfig config)) return null;
        WorldConfig.OreVeinConfig vein = MekanismConfig.world.getVeinConfig(config.oreVeinType());
        int size = config.size().getAsInt();
        // A disabled vein or a size of zero or less yields null, the same as a non-Mekanism
        // feature.
        if (!vein.shouldGenerate().getAsBoolean() || size <= 0) return null;
        return new OreConfiguration(config.targetStates(), size,
                config.discardChanceOnAirExposure().getAsFloat());
    }

    public static boolean enabledPlacement(JsonObject json) {
        // Missing either key, or retroGen set to true, counts as not enabled; an oreVeinType that
        // fails to parse also gives false.
        if (!json.has("oreVeinType") || !json.has("retroGen") || json.get("retroGen").getAsBoolean()) return false;
        Optional<OreType.OreVeinType> type = OreType.OreVeinType.CODEC.parse(JsonOps.INSTANCE,
                json.get("oreVeinType")).result();
        return type.isPresent() && MekanismConfig.world.getVeinConfig(type.get()).shouldGenerate().getAsBoolean();
    }

    /** Hash of the Mekanism ore vein settings, used to detect config changes. */
    public static int configFingerprint() {
        int hash = 1;
        // Walks every ore type and each index of its base configs, folding ten settings per vein
        // with the 31 * hash step, where int overflow just wraps. Float bits are hashed so even a
        // small change in discard chance alters the result.
        for (OreType ore : OreType.values()) for (int i = 0; i < ore.getBaseConfigs().size(); i++) {
            WorldConfig.OreVeinConfig vein = MekanismConfig.world.getVeinConfig(new OreType.OreVeinType(ore, i));
            ConfigurableHeightRange range = vein.range();
            hash = 31 * hash + Boolean.hashCode(vein.shouldGenerate().getAsBoolean());
            hash = 31 * hash + vein.perChunk().getAsInt();
            hash = 31 * hash + vein.maxVeinSize().getAsInt();
            hash = 31 * hash + range.shape().get().ordinal();
            hash = 31 * hash + range.plateau().getAsInt();
            hash = 31 * hash + range.minInclusive().anchorType().get().ordinal();
            hash = 31 * hash + range.minInclusive().value().getAsInt();
            hash = 31 * hash + range.maxInclusive().anchorType().get().ordinal();
            hash = 31 * hash + range.maxInclusive().value().getAsInt();
            hash = 31 * hash + Float.floatToIntBits(vein.discardChanceOnAirExposure().getAsFloat());
        }
        return hash;
    }
}
