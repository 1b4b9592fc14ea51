/*
 * Declares every LP block in a deferred register under the changed_extra namespace; the register
 * must be attached to the mod event bus for these entries to be created. Most blocks are
 * MachineBlock instances, each pairing a block entity type from CELPBlockEntity with a ticker that
 * calls the entity's tick() and a use handler that opens a menu. Block entity types are passed as
 * suppliers and not resolved here, because each type's builder in CELPBlockEntity itself calls
 * get() on the block, so blocks have to exist first.
 */
package github.com.gengyoubo.CE.LP.init;

import github.com.gengyoubo.CE.LP.Block.DimensionSpaceTowerBlock;
import github.com.gengyoubo.CE.LP.Block.FluidDimensionSpaceTowerBlock;
import github.com.gengyoubo.CE.LP.Block.LatexEnergyConverterBlock;
import github.com.gengyoubo.CE.LP.Block.MachineBlock;
import github.com.gengyoubo.CE.LP.Block.OrangeProducerBlock;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.BasePipeBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.BasicAlloyFurnaceMenu;
import github.com.gengyoubo.CE.LP.world.Menu.BasicLatexPurifierMenu;
import github.com.gengyoubo.CE.LP.world.Menu.ElectricFurnaceMenu;
import github.com.gengyoubo.CE.LP.world.Menu.IngotFillerMenu;
import github.com.gengyoubo.CE.LP.world.Menu.LatexCreativeExtranalbodyCraftTableMenu;
import github.com.gengyoubo.CE.LP.world.Menu.MachineStatusMenu;
import github.com.gengyoubo.CE.LP.world.Menu.PipeConfigMenu;

import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The LP blocks.
 */
public class CELPBlock {
    public static final DeferredRegister<Block> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCKS, "changed_extra");

    /**
     * The boolean is the only thing separating the white and dark converters; true gives the white
     * one, as in the matching block entity type.
     */
    public static final RegistryObject<Block> WHITE_LATEX_POWER_CONVERTER = REGISTRY.register("white_latex_power_converter",
            () -> new LatexEnergyConverterBlock(machine(), true));
    public static final RegistryObject<Block> DARK_LATEX_POWER_CONVERTER = REGISTRY.register("dark_latex_power_converter",
            () -> new LatexEnergyConverterBlock(machine(), false));
    public static final RegistryObject<Block> ORANGE_PRODUCER = REGISTRY.register("orange_producer", () -> new OrangeProducerBlock(machine()));
    /**
     * The pump and the fluid generator open MachineStatusMenu directly rather than building a menu
     * through MachineBlock.menu.
     */
    public static final RegistryObject<Block> BASIC_PUMP = REGISTRY.register("basic_pump",
            () -> new MachineBlock<>(machine(), CELPBlockEntity.BASIC_PUMP, (level, pos, state, pump) -> pump.tick(), MachineStatusMenu::open));
    public static final RegistryObject<Block> BASIC_LATEX_FLUID_GENERATOR = REGISTRY.register("basic_latex_fluid_generator",
            () -> new MachineBlock<>(machine(), CELPBlockEntity.BASIC_LATEX_FLUID_GENERATOR, (level, pos, state, generator) -> generator.tick(),
                    MachineStatusMenu::open));
    /**
     * MachineBlock.menu turns a menu constructor into the use handler; the furnaces, purifier and
     * craft table all open their menus this way.
     */
    public static final RegistryObject<Block> BASIC_ALLOY_FURNACE = REGISTRY.register("basic_alloy_furnace",
            () -> new MachineBlock<>(machine(), CELPBlockEntity.BASIC_ALLOY_FURNACE, (level, pos, state, furnace) -> furnace.tick(),
                    MachineBlock.menu(BasicAlloyFurnaceMenu::new)));
    public static final RegistryObject<Block> ELECTRIC_FURNACE = REGISTRY.register("electric_furnace",
            () -> new MachineBlock<>(machine(), CELPBlockEntity.ELECTRIC_FURNACE, (level, pos, state, furnace) -> furnace.tick(),
                    MachineBlock.menu(ElectricFurnaceMenu::new)));
    /**
     * Like the pump, the ingot filler has its own open method instead of a wrapped constructor.
     */
    public static final RegistryObject<Block> INGOT_FILLER = REGISTRY.register("ingot_filler",
            () -> new MachineBlock<>(machine(), CELPBlockEntity.INGOT_FILLER, (level, pos, state, filler) -> filler.tick(),
                    IngotFillerMenu::open));
    public static final RegistryObject<Block> BASIC_LATEX_PURIFIER = REGISTRY.register("basic_latex_purifier",
            () -> new MachineBlock<>(machine(), CELPBlockEntity.BASIC_LATEX_PURIFIER, (level, pos, state, purifier) -> purifier.tick(),
                    MachineBlock.menu(BasicLatexPurifierMenu::new)));
    public static final RegistryObject<Block> LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE = REGISTRY.register("latex_creative_extranalbody_craft_table",
            () -> new MachineBlock<>(machine(), CELPBlockEntity.LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE, (level, pos, state, table) -> table.tick(),
                    MachineBlock.menu(LatexCreativeExtranalbodyCraftTableMenu::new)));
    /**
     * All five pipes are built by pipe(), so they share the same ticking and the PipeConfigMenu;
     * only the block entity type differs.
     */
    public static final RegistryObject<Block> BASIC_ENERGY_PIPE = REGISTRY.register("basic_energy_pipe",
            () -> pipe(CELPBlockEntity.BASIC_ENERGY_PIPE_BLOCK_ENTITY));
    public static final RegistryObject<Block> BASIC_FLUID_PIPE = REGISTRY.register("basic_fluid_pipe",
            () -> pipe(CELPBlockEntity.BASIC_FLUID_PIPE_BLOCK_ENTITY));
    public static final RegistryObject<Block> BASIC_ITEM_PIPE = REGISTRY.register("basic_item_pipe",
            () -> pipe(CELPBlockEntity.BASIC_ITEM_PIPE_BLOCK_ENTITY));
    /**
     * The WLP and DLP pipes get their energy type from their block entity types, not from the
     * block.
     */
    public static final RegistryObject<Block> WLP_PIPE = REGISTRY.register("wlp_pipe", () -> pipe(CELPBlockEntity.WLP_PIPE));
    public static final RegistryObject<Block> DLP_PIPE = REGISTRY.register("dlp_pipe", () -> pipe(CELPBlockEntity.DLP_PIPE));
    /**
     * The two towers use their own block classes, which take only the shared properties.
     */
    public static final RegistryObject<Block> DIMENSION_SPACE_TOWER = REGISTRY.register("dimension_space_tower",
            () -> new DimensionSpaceTowerBlock(machine()));
    public static final RegistryObject<Block> FLUID_DIMENSION_SPACE_TOWER = REGISTRY.register("fluid_dimension_space_tower",
            () -> new FluidDimensionSpaceTowerBlock(machine()));

    /** A pipe: its use opens the face configuration menu. */
    private static <T extends BasePipeBlockEntity> Block pipe(Supplier<BlockEntityType<T>> type) {
        // The type stays a supplier here: calling get() during block construction would ask for a
        // block entity type whose builder needs this very block.
        return new MachineBlock<>(machine(), type, (level, pos, state, pipe) -> pipe.tick(), MachineBlock.menu(PipeConfigMenu::new));
    }

    private static BlockBehaviour.Properties machine() {
        // Returns a new Properties object on each call, so no two blocks share one builder
        // instance.
        return BlockBehaviour.Properties.m_284310_().m_60913_(2.0F, 10.0F);
    }
}
