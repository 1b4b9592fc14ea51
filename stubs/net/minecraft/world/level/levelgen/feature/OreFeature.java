// Stand-in for Minecraft: an ore vein: as many tries as its size, each at a random spot near the origin, replacing a target block there.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<OreConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        RandomSource random = context.m_225041_();
        OreConfiguration config = context.m_159778_();
        boolean placed = false;
        for (int i = 0; i < config.f_67839_; i++) {
            // Each try lands within two blocks of the origin here, while Minecraft's vein spreads
            // blobs along a line that grows with size.
            BlockPos pos = context.m_159777_().m_7918_(random.m_188503_(5) - 2, random.m_188503_(5) - 2, random.m_188503_(5) - 2);
            for (OreConfiguration.TargetBlockState target : config.f_161005_) {
                if (level.m_8055_(pos).m_60713_(target.f_161032_)) {
                    placed |= level.m_7731_(pos, target.f_161033_, 2);
                    break;
                }
            }
        }
        return placed;
    }
}
