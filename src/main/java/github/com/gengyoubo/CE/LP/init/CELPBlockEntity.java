/*
 * Registers the LP block entity types. Each type has a factory that makes the entity for a
 * position and state, and is tied to the block it belongs on. Every builder calls get() on its
 * CELPBlock entry, so these suppliers may only run once the block registry has been filled. The
 * converters and the typed pipes share one entity class across two types, and a lambda passes the
 * fixed argument that tells them apart. Every type is registered under the same path as its block,
 * so a block and its entity keep matching names.
 */
package github.com.gengyoubo.CE.LP.init;

import github.com.gengyoubo.CE.LP.BlockEntity.GeneratorBlockEntity.BasicLatexFluidGeneratorBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicAlloyFurnaceBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicLatexPurifierBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicPumpBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.DimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.ElectricFurnaceBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.FluidDimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.InfuserPowerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.IngotFillerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.LatexCreativeExtranalbodyCraftTableBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.LatexEnergyConverterBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.OrangeProducerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E.BasicEnergyPipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E.TypedEnergyPipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.F.BasicFluidPipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.I.BasicItemPipeBlockEntity;
import github.com.gengyoubo.CE.LP.LatexEnergyType;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The LP block entity types. The two converter types make converters of their own colour, and the two typed pipe
 * types pipes of their own energy.
 */
public class CELPBlockEntity {
    public static final DeferredRegister<BlockEntityType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "changed_extra");

    /**
     * The factory passes true, so entities of this type are white converters, matching the block
     * built with true in CELPBlock.
     */
    public static final RegistryObject<BlockEntityType<LatexEnergyConverterBlockEntity>> WHITE_LATEX_POWER_CONVERTER = REGISTRY.register(
            "white_latex_power_converter", () -> BlockEntityType.Builder.<LatexEnergyConverterBlockEntity>m_155273_(
                    (pos, state) -> new LatexEnergyConverterBlockEntity(pos, state, true), CELPBlock.WHITE_LATEX_POWER_CONVERTER.get()).m_58966_(null));
    /**
     * Same class as the white type; false here makes every entity of this type a dark converter.
     */
    public static final RegistryObject<BlockEntityType<LatexEnergyConverterBlockEntity>> DARK_LATEX_POWER_CONVERTER = REGISTRY.register(
            "dark_latex_power_converter", () -> BlockEntityType.Builder.<LatexEnergyConverterBlockEntity>m_155273_(
                    (pos, state) -> new LatexEnergyConverterBlockEntity(pos, state, false), CELPBlock.DARK_LATEX_POWER_CONVERTER.get()).m_58966_(null));
    /**
     * The plain machines from here on use constructor references taking (pos, state). Each is
     * bound to exactly one block, so the entity is only valid on that block.
     */
    public static final RegistryObject<BlockEntityType<OrangeProducerBlockEntity>> ORANGE_PRODUCER = REGISTRY.register("orange_producer",
            () -> BlockEntityType.Builder.m_155273_(OrangeProducerBlockEntity::new, CELPBlock.ORANGE_PRODUCER.get()).m_58966_(null));
    /**
     * The pump's entity is the one whose tick() the BASIC_PUMP block's ticker calls.
     */
    public static final RegistryObject<BlockEntityType<BasicPumpBlockEntity>> BASIC_PUMP = REGISTRY.register("basic_pump",
            () -> BlockEntityType.Builder.m_155273_(BasicPumpBlockEntity::new, CELPBlock.BASIC_PUMP.get()).m_58966_(null));
    /**
     * The generator's entity is likewise the target of its block's ticker and of the status menu
     * opened from that block.
     */
    public static final RegistryObject<BlockEntityType<BasicLatexFluidGeneratorBlockEntity>> BASIC_LATEX_FLUID_GENERATOR = REGISTRY.register(
            "basic_latex_fluid_generator",
            () -> BlockEntityType.Builder.m_155273_(BasicLatexFluidGeneratorBlockEntity::new, CELPBlock.BASIC_LATEX_FLUID_GENERATOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BasicAlloyFurnaceBlockEntity>> BASIC_ALLOY_FURNACE = REGISTRY.register("basic_alloy_furnace",
            () -> BlockEntityType.Builder.m_155273_(BasicAlloyFurnaceBlockEntity::new, CELPBlock.BASIC_ALLOY_FURNACE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ElectricFurnaceBlockEntity>> ELECTRIC_FURNACE = REGISTRY.register("electric_furnace",
            () -> BlockEntityType.Builder.m_155273_(ElectricFurnaceBlockEntity::new, CELPBlock.ELECTRIC_FURNACE.get()).m_58966_(null));
    /**
     * The ingot filler's entity sits behind the block whose use handler is IngotFillerMenu::open.
     */
    public static final RegistryObject<BlockEntityType<IngotFillerBlockEntity>> INGOT_FILLER = REGISTRY.register("ingot_filler",
            () -> BlockEntityType.Builder.m_155273_(IngotFillerBlockEntity::new, CELPBlock.INGOT_FILLER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BasicLatexPurifierBlockEntity>> BASIC_LATEX_PURIFIER = REGISTRY.register("basic_latex_purifier",
            () -> BlockEntityType.Builder.m_155273_(BasicLatexPurifierBlockEntity::new, CELPBlock.BASIC_LATEX_PURIFIER.get()).m_58966_(null));
    /**
     * The craft table's entity follows the same pattern; its block opens
     * LatexCreativeExtranalbodyCraftTableMenu.
     */
    public static final RegistryObject<BlockEntityType<LatexCreativeExtranalbodyCraftTableBlockEntity>> LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE =
            REGISTRY.register("latex_creative_extranalbody_craft_table", () -> BlockEntityType.Builder.m_155273_(
                    LatexCreativeExtranalbodyCraftTableBlockEntity::new, CELPBlock.LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE.get()).m_58966_(null));
    /** For Changed's Infuser, whose blocks make it through InfuserEnergyBlockMixin. */
    public static final RegistryObject<BlockEntityType<InfuserPowerBlockEntity>> INFUSER_POWER = REGISTRY.register("infuser_power",
            () -> BlockEntityType.Builder.m_155273_(InfuserPowerBlockEntity::new).m_58966_(null));
    /**
     * The three basic pipes each get their own entity class and type, one per pipe block, all
     * ticked through the ticker that pipe() sets up in CELPBlock.
     */
    public static final RegistryObject<BlockEntityType<BasicEnergyPipeBlockEntity>> BASIC_ENERGY_PIPE_BLOCK_ENTITY = REGISTRY.register("basic_energy_pipe",
            () -> BlockEntityType.Builder.m_155273_(BasicEnergyPipeBlockEntity::new, CELPBlock.BASIC_ENERGY_PIPE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BasicFluidPipeBlockEntity>> BASIC_FLUID_PIPE_BLOCK_ENTITY = REGISTRY.register("basic_fluid_pipe",
            () -> BlockEntityType.Builder.m_155273_(BasicFluidPipeBlockEntity::new, CELPBlock.BASIC_FLUID_PIPE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<BasicItemPipeBlockEntity>> BASIC_ITEM_PIPE_BLOCK_ENTITY = REGISTRY.register("basic_item_pipe",
            () -> BlockEntityType.Builder.m_155273_(BasicItemPipeBlockEntity::new, CELPBlock.BASIC_ITEM_PIPE.get()).m_58966_(null));
    /**
     * The WLP and DLP pipes share TypedEnergyPipeBlockEntity. The LatexEnergyType handed to each
     * new entity is the only difference, so a WLP pipe entity always carries LatexEnergyType.WLP.
     */
    public static final RegistryObject<BlockEntityType<TypedEnergyPipeBlockEntity>> WLP_PIPE = REGISTRY.register("wlp_pipe",
            () -> BlockEntityType.Builder.<TypedEnergyPipeBlockEntity>m_155273_(
                    (pos, state) -> new TypedEnergyPipeBlockEntity(pos, state, LatexEnergyType.WLP), CELPBlock.WLP_PIPE.get()).m_58966_(null));
    /**
     * Same class as the WLP pipe type; this factory fixes LatexEnergyType.DLP for every entity it
     * makes.
     */
    public static final RegistryObject<BlockEntityType<TypedEnergyPipeBlockEntity>> DLP_PIPE = REGISTRY.register("dlp_pipe",
            () -> BlockEntityType.Builder.<TypedEnergyPipeBlockEntity>m_155273_(
                    (pos, state) -> new TypedEnergyPipeBlockEntity(pos, state, LatexEnergyType.DLP), CELPBlock.DLP_PIPE.get()).m_58966_(null));
    /**
     * The tower types are each bound to the tower block of the same name, whose own block class
     * takes only properties.
     */
    public static final RegistryObject<BlockEntityType<DimensionSpaceTowerBlockEntity>> DIMENSION_SPACE_TOWER = REGISTRY.register("dimension_space_tower",
            () -> BlockEntityType.Builder.m_155273_(DimensionSpaceTowerBlockEntity::new, CELPBlock.DIMENSION_SPACE_TOWER.get()).m_58966_(null));
    /**
     * The fluid tower is kept apart from the plain tower, with its own entity class and block.
     */
    public static final RegistryObject<BlockEntityType<FluidDimensionSpaceTowerBlockEntity>> FLUID_DIMENSION_SPACE_TOWER = REGISTRY.register(
            "fluid_dimension_space_tower", () -> BlockEntityType.Builder.m_155273_(FluidDimensionSpaceTowerBlockEntity::new,
                    CELPBlock.FLUID_DIMENSION_SPACE_TOWER.get()).m_58966_(null));
}
