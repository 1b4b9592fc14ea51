/*
 * Places ore with the standard ore logic, but only in the level whose dimension key is the
 * twilight forest dimension.
 */
package github.com.gengyoubo.CE.worldgen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.OreFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public final class TwilightOreFeature extends OreFeature {
    public TwilightOreFeature() {
        super(OreConfiguration.f_67837_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        // The dimension check runs first, so in any other dimension the parent placement is
        // skipped and false is returned.
        return context.m_159774_().m_6018_().m_46472_().m_135782_()
                .equals(ResourceLocation.parse("twilightforest:twilight_forest")) &&
                super.m_142674_(context);
    }
}
