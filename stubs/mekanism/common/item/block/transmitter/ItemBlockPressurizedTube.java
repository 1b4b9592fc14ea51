// Stand-in for Mekanism: the item of a pressurized tube.
package mekanism.common.item.block.transmitter;

import mekanism.common.block.transmitter.BlockPressurizedTube;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;

public class ItemBlockPressurizedTube extends BlockItem {
    public ItemBlockPressurizedTube(BlockPressurizedTube block) {
        super(block, new Item.Properties());
    }
}
