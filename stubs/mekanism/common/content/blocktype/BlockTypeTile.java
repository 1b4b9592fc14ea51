// Stand-in for Mekanism: a kind of Mekanism block, with the block entity type its blocks make.
package mekanism.common.content.blocktype;

import java.util.function.Supplier;

import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

public class BlockTypeTile<TILE extends TileEntityMekanism> {
    private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;

    public BlockTypeTile(Supplier<TileEntityTypeRegistryObject<TILE>> tileType) {
        this.tileType = tileType;
    }

    public TileEntityTypeRegistryObject<TILE> getTileType() {
        return tileType.get();
    }
}
