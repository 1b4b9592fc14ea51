// Stand-in for Create: the mod itself (so it counts as loaded), with the basin and the wrench.
package com.simibubi.create;

import com.simibubi.create.content.equipment.wrench.WrenchItem;
import com.simibubi.create.content.processing.basin.BasinBlock;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers the basin, its block entity type and the wrench on the mod bus; the type's factory
 * reads BASIN_ENTITY lazily, so basins can be made only after registration.
 */
@Mod("create")
public class Create {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "create");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "create");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "create");
    public static final RegistryObject<Block> BASIN = BLOCKS.register("basin", () -> new BasinBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<BlockEntityType<BasinBlockEntity>> BASIN_ENTITY = BLOCK_ENTITY_TYPES.register("basin",
            () -> BlockEntityType.Builder.<BasinBlockEntity>m_155273_((pos, state) -> new BasinBlockEntity(Create.BASIN_ENTITY.get(), pos, state), BASIN.get())
                    .m_58966_(null));
    public static final RegistryObject<Item> WRENCH = ITEMS.register("wrench", () -> new WrenchItem(new Item.Properties()));

    public Create() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        BLOCKS.register(bus);
        ITEMS.register(bus);
        BLOCK_ENTITY_TYPES.register(bus);
    }
}
