// Stand-in for Mekanism: a kind of Mekanism block, with the block entity type its blocks make, its attributes and the
// menu its blocks open.
package mekanism.common.content.blocktype;

import java.util.List;
import java.util.function.Supplier;

import mekanism.api.text.ILangEntry;
import mekanism.common.block.attribute.Attribute;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;

public class BlockTypeTile<TILE extends TileEntityMekanism> {
    private final Supplier<TileEntityTypeRegistryObject<TILE>> tileType;
    /** Null for a block without a menu. */
    public Supplier<? extends ContainerTypeRegistryObject<?>> gui;
    private List<Attribute> attributes = List.of();

    public BlockTypeTile(Supplier<TileEntityTypeRegistryObject<TILE>> tileType) {
        this.tileType = tileType;
    }

    public TileEntityTypeRegistryObject<TILE> getTileType() {
        return tileType.get();
    }

    public boolean has(Class<? extends Attribute> type) {
        return attributes.stream().anyMatch(type::isInstance);
    }

    public static class BlockTileBuilder<TILE extends TileEntityMekanism> {
        private final BlockTypeTile<TILE> type;

        private BlockTileBuilder(BlockTypeTile<TILE> type) {
            this.type = type;
        }

        /** The description shows in Mekanism's own tooltips, which are not modelled. */
        public static <TILE extends TileEntityMekanism> BlockTileBuilder<TILE> createBlock(Supplier<TileEntityTypeRegistryObject<TILE>> tileType, ILangEntry description) {
            return new BlockTileBuilder<>(new BlockTypeTile<>(tileType));
        }

        public BlockTileBuilder<TILE> withGui(Supplier<? extends ContainerTypeRegistryObject<?>> gui) {
            type.gui = gui;
            return this;
        }

        /**
         * Replaces any earlier attributes here, where Mekanism's builder adds to them, so pass all
         * of them in one call.
         */
        public BlockTileBuilder<TILE> with(Attribute... attributes) {
            type.attributes = List.of(attributes);
            return this;
        }

        public BlockTypeTile<TILE> build() {
            return type;
        }
    }
}
