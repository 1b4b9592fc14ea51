// Stand-in for AE2: the energy cell block and its block entity type.
package appeng.core.definitions;

import appeng.block.networking.EnergyCellBlock;
import appeng.blockentity.networking.EnergyCellBlockEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Deferred registers for the ae2 energy cell block and its block entity type, which accepts only
 * that block.
 */
public class AEBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "ae2");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "ae2");
    public static final BlockDefinition<EnergyCellBlock> ENERGY_CELL = new BlockDefinition<>(BLOCKS.register("energy_cell",
            () -> new EnergyCellBlock(BlockBehaviour.Properties.m_284310_())));
    public static final RegistryObject<BlockEntityType<EnergyCellBlockEntity>> ENERGY_CELL_ENTITY = BLOCK_ENTITIES.register("energy_cell",
            () -> BlockEntityType.Builder.<EnergyCellBlockEntity>m_155273_(EnergyCellBlockEntity::new, ENERGY_CELL.block()).m_58966_(null));
}
