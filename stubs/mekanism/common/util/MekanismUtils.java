// Stand-in for Mekanism: whether a machine may run under its redstone control.
package mekanism.common.util;

import mekanism.common.tile.base.TileEntityMekanism;

public class MekanismUtils {
    public static boolean canFunction(TileEntityMekanism tile) {
        boolean powered = tile.m_58904_().m_276867_(tile.m_58899_());
        return switch (tile.controlType) {
            case DISABLED -> true;
            case HIGH -> powered;
            case LOW -> !powered;
        };
    }
}
