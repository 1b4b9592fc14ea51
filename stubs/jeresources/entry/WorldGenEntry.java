// Stand-in for Just Enough Resources: one world generation chart: the block, its distribution, where it is found and what it drops.
package jeresources.entry;

import jeresources.api.distributions.DistributionBase;
import jeresources.api.drop.LootDrop;
import jeresources.api.restrictions.Restriction;
import net.minecraft.world.item.ItemStack;

public record WorldGenEntry(ItemStack block, DistributionBase distribution, Restriction restriction, boolean silkTouch, LootDrop... drops) {
}
