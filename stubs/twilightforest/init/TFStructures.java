// Stand-in for Twilight Forest: the keys of its structures used here.
package twilightforest.init;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.Structure;

public class TFStructures {
    public static final ResourceKey<Structure> FINAL_CASTLE = ResourceKey.create(new ResourceLocation("worldgen/structure"), new ResourceLocation("twilightforest", "final_castle"));
}
