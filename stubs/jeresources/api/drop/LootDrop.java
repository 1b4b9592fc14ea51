// Stand-in for Just Enough Resources: an item dropped, with its least and most count.
package jeresources.api.drop;

import net.minecraft.world.item.ItemStack;

public record LootDrop(ItemStack item, int minDrop, int maxDrop) {
}
