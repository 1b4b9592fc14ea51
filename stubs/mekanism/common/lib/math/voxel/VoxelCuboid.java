// Stand-in for Mekanism: a box of blocks between two corners.
package mekanism.common.lib.math.voxel;

import net.minecraft.core.BlockPos;

public record VoxelCuboid(BlockPos getMinPos, BlockPos getMaxPos) {
    public BlockPos getCenter() {
        return new BlockPos((getMinPos.m_123341_() + getMaxPos.m_123341_()) / 2, (getMinPos.m_123342_() + getMaxPos.m_123342_()) / 2,
                (getMinPos.m_123343_() + getMaxPos.m_123343_()) / 2);
    }

    public int length() {
        return getMaxPos.m_123341_() - getMinPos.m_123341_() + 1;
    }

    public int height() {
        return getMaxPos.m_123342_() - getMinPos.m_123342_() + 1;
    }

    public int width() {
        return getMaxPos.m_123343_() - getMinPos.m_123343_() + 1;
    }

    public int getVolume() {
        return length() * height() * width();
    }

    public boolean contains(BlockPos pos) {
        return pos.m_123341_() >= getMinPos.m_123341_() && pos.m_123341_() <= getMaxPos.m_123341_()
                && pos.m_123342_() >= getMinPos.m_123342_() && pos.m_123342_() <= getMaxPos.m_123342_()
                && pos.m_123343_() >= getMinPos.m_123343_() && pos.m_123343_() <= getMaxPos.m_123343_();
    }

    /** Whether the position is on one of the box's faces. */
    public boolean isOnSide(BlockPos pos) {
        return contains(pos) && (pos.m_123341_() == getMinPos.m_123341_() || pos.m_123341_() == getMaxPos.m_123341_()
                || pos.m_123342_() == getMinPos.m_123342_() || pos.m_123342_() == getMaxPos.m_123342_()
                || pos.m_123343_() == getMinPos.m_123343_() || pos.m_123343_() == getMaxPos.m_123343_());
    }
}
