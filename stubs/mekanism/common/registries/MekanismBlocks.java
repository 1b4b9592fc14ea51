// Stand-in for Mekanism: the blocks the code names, with the block entity types of its machines (the tube and the
// chemical tank are plain blocks here).
package mekanism.common.registries;

import java.util.ArrayList;
import java.util.List;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tile.TileEntityRadioactiveWasteBarrel;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.machine.TileEntityChemicalInfuser;
import mekanism.common.tile.machine.TileEntityRotaryCondensentrator;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MekanismBlocks {
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister("mekanism");
    public static final TileEntityTypeDeferredRegister TILE_ENTITY_TYPES = new TileEntityTypeDeferredRegister("mekanism");
    public static final BlockRegistryObject<Block, BlockItem> RADIOACTIVE_WASTE_BARREL = machine("radioactive_waste_barrel", TileEntityRadioactiveWasteBarrel::new);
    public static final BlockRegistryObject<Block, BlockItem> CHEMICAL_INFUSER = machine("chemical_infuser", TileEntityChemicalInfuser::new);
    public static final BlockRegistryObject<Block, BlockItem> ROTARY_CONDENSENTRATOR = machine("rotary_condensentrator", TileEntityRotaryCondensentrator::new);
    public static final BlockRegistryObject<Block, BlockItem> BASIC_PRESSURIZED_TUBE = BLOCKS.register("basic_pressurized_tube", MekanismBlocks::plain);
    public static final BlockRegistryObject<Block, BlockItem> BASIC_CHEMICAL_TANK = BLOCKS.register("basic_chemical_tank", MekanismBlocks::plain);

    private static Block plain() {
        return new Block(BlockBehaviour.Properties.m_284310_());
    }

    private static <T extends TileEntityMekanism> BlockRegistryObject<Block, BlockItem> machine(String name, BlockEntityType.BlockEntitySupplier<T> factory) {
        List<TileEntityTypeRegistryObject<T>> type = new ArrayList<>();
        BlockRegistryObject<Block, BlockItem> block = BLOCKS.register(name, () -> new BlockTile<>(new BlockTypeTile<>(() -> type.get(0)), properties -> properties));
        type.add(TILE_ENTITY_TYPES.register(block, factory, TileEntityMekanism::tickServer, TileEntityMekanism::tickClient));
        return block;
    }
}
