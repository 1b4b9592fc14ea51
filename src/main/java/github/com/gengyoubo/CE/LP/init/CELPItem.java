/*
 * Registers the LP items in a deferred register: a plain orange, one BlockItem per LP block, and
 * the two wearable mimics. block() reads only the block's registry id when these fields
 * initialise, and leaves block.get() inside the supplier, since blocks are not yet registered at
 * that point. Each block item therefore takes its name from its block's id.
 */
package github.com.gengyoubo.CE.LP.init;

import github.com.gengyoubo.CE.LP.item.MimicSirenTailItem;
import github.com.gengyoubo.CE.LP.item.MimicYufengWingsItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The LP items: the items of the LP blocks, the orange that the orange producer makes, and the mimic items.
 */
public class CELPItem {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_extra");

    /**
     * Registered under its own name with default properties; it is not tied to any block.
     */
    public static final RegistryObject<Item> ORANGE = REGISTRY.register("orange", () -> new Item(new Item.Properties()));
    /**
     * Field order here sets only the order of registration calls. Each entry's name comes from its
     * block, not from the field name.
     */
    public static final RegistryObject<Item> WHITE_LATEX_POWER_CONVERTER = block(CELPBlock.WHITE_LATEX_POWER_CONVERTER);
    public static final RegistryObject<Item> DARK_LATEX_POWER_CONVERTER = block(CELPBlock.DARK_LATEX_POWER_CONVERTER);
    public static final RegistryObject<Item> ORANGE_PRODUCER = block(CELPBlock.ORANGE_PRODUCER);
    public static final RegistryObject<Item> BASIC_PUMP = block(CELPBlock.BASIC_PUMP);
    public static final RegistryObject<Item> BASIC_LATEX_FLUID_GENERATOR = block(CELPBlock.BASIC_LATEX_FLUID_GENERATOR);
    public static final RegistryObject<Item> BASIC_ALLOY_FURNACE = block(CELPBlock.BASIC_ALLOY_FURNACE);
    public static final RegistryObject<Item> ELECTRIC_FURNACE = block(CELPBlock.ELECTRIC_FURNACE);
    public static final RegistryObject<Item> INGOT_FILLER = block(CELPBlock.INGOT_FILLER);
    public static final RegistryObject<Item> BASIC_LATEX_PURIFIER = block(CELPBlock.BASIC_LATEX_PURIFIER);
    public static final RegistryObject<Item> LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE = block(CELPBlock.LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE);
    public static final RegistryObject<Item> BASIC_ENERGY_PIPE = block(CELPBlock.BASIC_ENERGY_PIPE);
    public static final RegistryObject<Item> BASIC_FLUID_PIPE = block(CELPBlock.BASIC_FLUID_PIPE);
    public static final RegistryObject<Item> BASIC_ITEM_PIPE = block(CELPBlock.BASIC_ITEM_PIPE);
    public static final RegistryObject<Item> WLP_PIPE = block(CELPBlock.WLP_PIPE);
    public static final RegistryObject<Item> DLP_PIPE = block(CELPBlock.DLP_PIPE);
    public static final RegistryObject<Item> DIMENSION_SPACE_TOWER = block(CELPBlock.DIMENSION_SPACE_TOWER);
    public static final RegistryObject<Item> FLUID_DIMENSION_SPACE_TOWER = block(CELPBlock.FLUID_DIMENSION_SPACE_TOWER);
    /**
     * Both mimics get default properties; their armour material and slot are fixed by MimicItem
     * and its subclasses.
     */
    public static final RegistryObject<Item> MIMIC_SIREN_TAIL = REGISTRY.register("mimic_siren_tail", () -> new MimicSirenTailItem(new Item.Properties()));
    public static final RegistryObject<Item> MIMIC_YUFENG_WINGS = REGISTRY.register("mimic_yufeng_wings", () -> new MimicYufengWingsItem(new Item.Properties()));

    private static RegistryObject<Item> block(RegistryObject<Block> block) {
        // The block is resolved only when the supplier runs during item registration, after the
        // block registry has been filled.
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
