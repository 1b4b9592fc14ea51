// Stand-in for Jade: where a plugin registers the tooltip providers of blocks.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> type);
}
