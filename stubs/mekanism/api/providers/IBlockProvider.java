// Stand-in for Mekanism: something that stands for a block and its item.
package mekanism.api.providers;

import net.minecraft.world.level.block.Block;

public interface IBlockProvider extends IItemProvider {
    Block getBlock();
}
