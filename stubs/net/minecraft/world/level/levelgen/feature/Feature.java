// Stand-in for Minecraft: a kind of world generation feature, read with its settings from the data.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> f_65731_ = new OreFeature(OreConfiguration.f_67837_);
    /**
     * Both constants are OreFeature here, while Minecraft's scattered ore is its own feature with
     * a different spread.
     */
    public static final Feature<OreConfiguration> f_159727_ = new OreFeature(OreConfiguration.f_67837_);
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
