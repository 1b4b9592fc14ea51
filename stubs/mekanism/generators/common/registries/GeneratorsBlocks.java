// Stand-in for Mekanism Generators: the fission reactor's casing, fuel assembly and control rod.
package mekanism.generators.common.registries;

import mekanism.common.block.prefab.BlockTile;
import mekanism.common.content.blocktype.BlockTypeTile;
import mekanism.common.registration.impl.BlockDeferredRegister;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class GeneratorsBlocks {
    public static final BlockDeferredRegister BLOCKS = new BlockDeferredRegister("mekanismgenerators");
    public static final BlockRegistryObject<BlockTile<TileEntityFissionReactorCasing, BlockTypeTile<TileEntityFissionReactorCasing>>, BlockItem> FISSION_REACTOR_CASING =
            BLOCKS.register("fission_reactor_casing", () -> new BlockTile<>(GeneratorsBlockTypes.FISSION_REACTOR_CASING, properties -> properties));
    /**
     * A plain block with no block entity here, whereas in Mekanism Generators the fuel assembly
     * and control rod have block entities.
     */
    public static final BlockRegistryObject<Block, BlockItem> FISSION_FUEL_ASSEMBLY = BLOCKS.register("fission_fuel_assembly",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final BlockRegistryObject<Block, BlockItem> CONTROL_ROD_ASSEMBLY = BLOCKS.register("control_rod_assembly",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
}
