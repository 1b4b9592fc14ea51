// Stand-in for Minecraft: a kind of world generation feature, read with its settings from the data.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> codec;

    public Feature(Codec<FC> codec) {
        this.codec = codec;
    }

    /** The codec its configured features' settings are read with. */
    public Codec<FC> codec() {
        return codec;
    }

    public abstract boolean m_142674_(FeaturePlaceContext<FC> context);
}
