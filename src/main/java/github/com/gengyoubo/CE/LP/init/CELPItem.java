package github.com.gengyoubo.CE.LP.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The LP items: the items of the LP blocks, and the orange that the orange producer makes.
 */
public class CELPItem {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_extra");

    public static final RegistryObject<Item> ORANGE = REGISTRY.register("orange", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WHITE_LATEX_POWER_CONVERTER = block(CELPBlock.WHITE_LATEX_POWER_CONVERTER);
    public static final RegistryObject<Item> DARK_LATEX_POWER_CONVERTER = block(CELPBlock.DARK_LATEX_POWER_CONVERTER);
    public static final RegistryObject<Item> ORANGE_PRODUCER = block(CELPBlock.ORANGE_PRODUCER);
    public static final RegistryObject<Item> BASIC_PUMP = block(CELPBlock.BASIC_PUMP);
    public static final RegistryObject<Item> BASIC_LATEX_FLUID_GENERATOR = block(CELPBlock.BASIC_LATEX_FLUID_GENERATOR);
    public static final RegistryObject<Item> BASIC_ALLOY_FURNACE = block(CELPBlock.BASIC_ALLOY_FURNACE);
    public static final RegistryObject<Item> ELECTRIC_FURNACE = block(CELPBlock.ELECTRIC_FURNACE);

    private static RegistryObject<Item> block(RegistryObject<Block> block) {
        return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
    }
}
