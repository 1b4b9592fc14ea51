// Stand-in for Just Enough Resources: a world generation chart as a JEI recipe.
package jeresources.jei.worldgen;

import java.util.List;

import jeresources.entry.WorldGenEntry;
import net.minecraft.world.item.ItemStack;

public record WorldGenWrapper(WorldGenEntry entry) {
    public List<ItemStack> getBlocks() {
        return List.of(entry.block());
    }
}
