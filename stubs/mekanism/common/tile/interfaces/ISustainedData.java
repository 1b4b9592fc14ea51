// Stand-in for Mekanism: a block entity whose data goes into its item when dropped and back when placed.
package mekanism.common.tile.interfaces;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;

public interface ISustainedData {
    void writeSustainedData(CompoundTag data);

    void readSustainedData(CompoundTag data);

    /** Tile data key to item data key. */
    Map<String, String> getTileDataRemap();
}
