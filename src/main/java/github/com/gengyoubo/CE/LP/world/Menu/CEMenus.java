/*
 * Holds the deferred register for the menu types under the "changed_extra" namespace. Each type is
 * built with IForgeMenuType.create from the menu's constructor that takes an extra buffer, which
 * is the client's path. The menus here look up their own type through get() in their constructors,
 * so none can be created before this register has run.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.skill.LatexSkillResearchMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The menu types; each client menu is made from the block position its opener wrote.
 */
public class CEMenus {
    /**
     * Must be registered on the mod event bus before any entry's get() works.
     */
    public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "changed_extra");

    /**
     * Each method reference resolves to the constructor that takes an id, an inventory and a
     * buffer, which is the shape create expects.
     */
    public static final RegistryObject<MenuType<MachineStatusMenu>> MACHINE_STATUS = REGISTRY.register("machine_status",
            () -> IForgeMenuType.create(MachineStatusMenu::new));
    public static final RegistryObject<MenuType<BasicGeneratorBlockEntityMenu>> BASIC_GENERATOR = REGISTRY.register("basic_generator",
            () -> IForgeMenuType.create(BasicGeneratorBlockEntityMenu::new));
    public static final RegistryObject<MenuType<BasicAlloyFurnaceMenu>> BASIC_ALLOY_FURNACE = REGISTRY.register("basic_alloy_furnace",
            () -> IForgeMenuType.create(BasicAlloyFurnaceMenu::new));
    public static final RegistryObject<MenuType<ElectricFurnaceMenu>> ELECTRIC_FURNACE = REGISTRY.register("electric_furnace",
            () -> IForgeMenuType.create(ElectricFurnaceMenu::new));
    public static final RegistryObject<MenuType<IngotFillerMenu>> INGOT_FILLER = REGISTRY.register("ingot_filler",
            () -> IForgeMenuType.create(IngotFillerMenu::new));
    public static final RegistryObject<MenuType<BasicLatexPurifierMenu>> BASIC_LATEX_PURIFIER = REGISTRY.register("basic_latex_purifier",
            () -> IForgeMenuType.create(BasicLatexPurifierMenu::new));
    /**
     * Keep the name exactly as spelled, since the registry name is this menu type's id on both
     * sides.
     */
    public static final RegistryObject<MenuType<LatexCreativeExtranalbodyCraftTableMenu>> LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE = REGISTRY.register(
            "latex_creative_extranalbody_craft_table", () -> IForgeMenuType.create(LatexCreativeExtranalbodyCraftTableMenu::new));
    public static final RegistryObject<MenuType<PipeConfigMenu>> PIPE_CONFIG = REGISTRY.register("pipe_config",
            () -> IForgeMenuType.create(PipeConfigMenu::new));
    public static final RegistryObject<MenuType<DimensionSpaceTowerMenu>> DIMENSION_SPACE_TOWER = REGISTRY.register("dimension_space_tower",
            () -> IForgeMenuType.create(DimensionSpaceTowerMenu::new));
    public static final RegistryObject<MenuType<FluidDimensionSpaceTowerMenu>> FLUID_DIMENSION_SPACE_TOWER = REGISTRY.register(
            "fluid_dimension_space_tower", () -> IForgeMenuType.create(FluidDimensionSpaceTowerMenu::new));
    public static final RegistryObject<MenuType<LatexSkillResearchMenu>> LATEX_SKILL_RESEARCH = REGISTRY.register("latex_skill_research",
            () -> IForgeMenuType.create(LatexSkillResearchMenu::new));
}
