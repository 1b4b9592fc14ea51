// Stand-in for Minecraft: the item of a block that stands on the floor or hangs on a side as its wall block; here it places the standing one.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;

public class StandingAndWallBlockItem extends BlockItem {
    public StandingAndWallBlockItem(Block block, Block wallBlock, Item.Properties properties, Direction attachment) {
        super(block, properties);
    }
}
