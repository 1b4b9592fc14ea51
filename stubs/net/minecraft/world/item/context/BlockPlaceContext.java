// Stand-in for Minecraft: placing a block by using its item: the block goes beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext use) {
        super(use.player, use.hand, use.hit);
    }

    @Override
    public BlockPos m_8083_() {
        // Always the neighbour here; Minecraft uses the clicked block itself when that block can
        // be replaced.
        return super.m_8083_().m_121945_(m_43719_());
    }
}
