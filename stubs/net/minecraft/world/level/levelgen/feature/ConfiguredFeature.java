// Stand-in for Minecraft: a feature with its settings, as the data defines it.
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    public F f_65377_() {
        return feature;
    }

    public FC f_65378_() {
        return config;
    }

    public boolean m_224953_(WorldGenLevel level, ChunkGenerator generator, RandomSource random, BlockPos origin) {
        // The origin is not checked for writing here, while Minecraft returns false without
        // placing when it may not write there.
        return feature.m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }
}
