/*
 * Registers the Tinkers content: the molten latex fluid types and fluids, the dynamic core block,
 * and the latex fuel tank with its item and block entity type. The RegistryObject suppliers point
 * at each other, for example TANK_ITEM at TANK, and only resolve when Forge fills the registries.
 * initialize must therefore run once on the mod event bus during construction. It also puts every
 * item of ITEMS into the creative tab and starts the client side only on a physical client.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import github.com.gengyoubo.CE.changed_extra;
import github.com.gengyoubo.CE.init.CETabs;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import slimeknights.mantle.block.entity.MantleBlockEntity;

/**
 * The Tinkers part: molten latex, and the dynamic core, a smeltery or foundry wall block that lets molten latex fuel it.
 */
public final class LatexSmelteryCompat {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, changed_extra.MODID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, changed_extra.MODID);
    private static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, changed_extra.MODID);

    /**
     * A plain Block with the shared properties; its role as a smeltery fuel enabler comes from
     * LatexSmelteryRules.dynamicCoreReady searching for it.
     */
    public static final RegistryObject<Block> DYNAMIC_CORE = BLOCKS.register("dynamic_core", () -> new Block(properties()));
    public static final RegistryObject<Item> DYNAMIC_CORE_ITEM = ITEMS.register("dynamic_core", () -> new BlockItem(DYNAMIC_CORE.get(), new Item.Properties()));
    public static final RegistryObject<Block> TANK = BLOCKS.register("latex_fuel_tank", LatexFuelTankBlock::new);
    public static final RegistryObject<Item> TANK_ITEM = ITEMS.register("latex_fuel_tank", () -> new LatexFuelTankItem(TANK.get()));
    /**
     * m_58966_(null) builds the type with no data fixer. The type is valid only for the TANK
     * block.
     */
    public static final RegistryObject<BlockEntityType<LatexFuelTankBlockEntity>> TANK_ENTITY = ENTITIES.register("latex_fuel_tank",
            () -> BlockEntityType.Builder.m_155273_(LatexFuelTankBlockEntity::new, TANK.get()).m_58966_(null));
    private static final RegistryObject<BlockEntityType<CoreBlockEntity>> CORE_ENTITY = ENTITIES.register("dynamic_core",
            () -> BlockEntityType.Builder.m_155273_(CoreBlockEntity::new, DYNAMIC_CORE.get()).m_58966_(null));

    private LatexSmelteryCompat() {
    }

    /**
     * Shared block properties: hardness and blast resistance both 3.0.
     */
    public static BlockBehaviour.Properties properties() {
        return BlockBehaviour.Properties.m_284310_().m_60978_(3.0F);
    }

    public static void initialize(IEventBus bus) {
        // MoltenLatexFluids' registers are hit first, which loads that class and runs its Molten
        // constructors before the bus takes the registers.
        MoltenLatexFluids.TYPES.register(bus);
        MoltenLatexFluids.FLUIDS.register(bus);
        BLOCKS.register(bus);
        ITEMS.register(bus);
        // CETabs.add only adds a listener here; the items enter the tab when it is built, after
        // registration.
        CETabs.add(bus, ITEMS);
        ENTITIES.register(bus);
        // The dist check keeps client-only classes from being loaded on a dedicated server.
        if (FMLEnvironment.dist == Dist.CLIENT)
            LatexSmelteryClient.initialize(bus);
    }

    /**
     * Carries no state or behaviour beyond its type.
     */
    public static final class CoreBlockEntity extends MantleBlockEntity {
        public CoreBlockEntity(BlockPos pos, BlockState state) {
            super(CORE_ENTITY.get(), pos, state);
        }
    }
}
