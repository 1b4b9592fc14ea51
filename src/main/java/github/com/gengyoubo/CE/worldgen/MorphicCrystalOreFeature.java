/*
 * Wraps the game's ore feature so it places only in the changed_extra:latex_space dimension.
 */
package github.com.gengyoubo.CE.worldgen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

/** The Morphic Crystal ores: an ore feature that places only in the changed_extra:latex_space dimension. */
public final class MorphicCrystalOreFeature extends OreFeature {
    public MorphicCrystalOreFeature() {
        // Uses the ore configuration codec, so it takes the same config JSON as a vanilla ore.
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        // The dimension check comes first; anywhere else the vanilla placement never runs, and
        // false is returned with nothing placed.
        return context.m_159774_().m_6018_().m_46472_().m_135782_()
                .equals(ResourceLocation.parse("changed_extra:latex_space")) &&
                super.m_142674_(context);
    }
}
