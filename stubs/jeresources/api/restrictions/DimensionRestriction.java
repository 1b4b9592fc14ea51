// Stand-in for Just Enough Resources: the dimension something is found in.
package jeresources.api.restrictions;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record DimensionRestriction(ResourceKey<Level> dimension) {
}
