// Stand-in for Mekanism: the blocks the code names, with the block entity types of its machines, tank and tube.
package mekanism.common.registries;

import java.util.ArrayList;
import java.util.List;

import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.block.transmitter.BlockPressurizedTube;
import mekanism.common.capabilities.chemical.BasicGasTank;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registration.impl.TileEntityTypeDeferredRegister;
import mekanism.common.registration.impl.TileEntityTypeRegistryObject;
import mekanism.common.tier.TubeTier;
import mekanism.common.tile.TileEntityRadioactiveWasteBarrel;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.machine.TileEntityChemicalInfuser;
import mekanism.common.tile.machine.TileEntityRotaryCondensentrator;
import mekanism.common.tile.transmitter.TileEntityPressurizedTube;
import mekanism.common.tile.transmitter.TileEntityTransmitter;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class MekanismBlocks {
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister("mekanism");
    public static final TileEntityTypeDeferredRegister TILE_ENTITY_TYPES = new TileEntityTypeDeferredRegister("mekanism");
    public static final BlockRegistryObject<Block, BlockItem> RADIOACTIVE_WASTE_BARREL = machine("radioactive_waste_barrel", TileEntityRadioactiveWasteBarrel::new);
    public static final BlockRegistryObject<Block, BlockItem> CHEMICAL_INFUSER = machine("chemical_infuser", TileEntityChemicalInfuser::new);
    public static final BlockRegistryObject<Block, BlockItem> ROTARY_CONDENSENTRATOR = machine("rotary_condensentrator", TileEntityRotaryCondensentrator::new);
    public static final BlockRegistryObject<Block, BlockItem> BASIC_PRESSURIZED_TUBE = tube();
    /** One gas tank, offered on every side. */
    public static final BlockRegistryObject<Block, BlockItem> BASIC_CHEMICAL_TANK = machine("basic_chemical_tank",
            (pos, state) -> new TileEntityMekanism(MekanismBlocks.BASIC_CHEMICAL_TANK, pos, state) {
                // Only a gas tank here, whereas Mekanism's chemical tank also holds infusion
                // types, pigments and slurries.
                private final List<IGasTank> tanks = List.of(new BasicGasTank(() -> 64_000));

                @Override
                public List<IGasTank> getGasTanks(Direction side) {
                    return tanks;
                }
            });

    private static BlockRegistryObject<Block, BlockItem> tube() {
        List<TileEntityTypeRegistryObject<TileEntityPressurizedTube>> type = new ArrayList<>();
        BlockRegistryObject<Block, BlockItem> block = BLOCKS.register("basic_pressurized_tube", () -> new BlockPressurizedTube(TubeTier.BASIC) {
            @Override
            public TileEntityTypeRegistryObject<TileEntityPressurizedTube> getTileType() {
                return type.get(0);
            }
        });
        type.add(TILE_ENTITY_TYPES.register(block, (pos, state) -> new TileEntityPressurizedTube(block, pos, state), TileEntityTransmitter::tickServer, null));
        return block;
    }

    private static <T extends TileEntityMekanism> BlockRegistryObject<Block, BlockItem> machine(String name, BlockEntityType.BlockEntitySupplier<T> factory) {
        List<TileEntityTypeRegistryObject<T>> type = new ArrayList<>();
        BlockRegistryObject<Block, BlockItem> block = BLOCKS.register(name, () -> new BlockTile<>(new BlockTypeTile<>(() -> type.get(0)), properties -> properties));
        type.add(TILE_ENTITY_TYPES.register(block, factory, TileEntityMekanism::tickServer, TileEntityMekanism::tickClient));
        return block;
    }
}
