// Stand-in for Mekanism: the feature of its ore veins, sized by its config (the stand-in registers none).
package mekanism.common.world;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.levelgen.feature.Feature;

public abstract class ResizableOreFeature extends Feature<ResizableOreFeatureConfig> {
    protected ResizableOreFeature(Codec<ResizableOreFeatureConfig> codec) {
        super(codec);
    }
}
