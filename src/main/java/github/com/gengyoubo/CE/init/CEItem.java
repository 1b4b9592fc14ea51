/*
 * Registers the spear, the research table's block item and the lumen torch item in the
 * "changed_extra" item register; block items resolve their blocks from CEBlock only when the
 * suppliers run.
 */
package github.com.gengyoubo.CE.init;

import github.com.gengyoubo.CE.item.LatexSpearItem;

import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's own items.
 */
public class CEItem {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_extra");

    public static final RegistryObject<Item> LATEX_SPEAR = REGISTRY.register("latex_spear", () -> new LatexSpearItem(new Item.Properties()));
    /**
     * Placing this item puts down CEBlock's research table.
     */
    public static final RegistryObject<Item> LATEX_SKILL_RESEARCH_TABLE = REGISTRY.register("latex_skill_research_table",
            () -> new BlockItem(CEBlock.LATEX_SKILL_RESEARCH_TABLE.get(), new Item.Properties()));
    /**
     * One item for both torch blocks: it places the wall form on a side face and the standing form
     * otherwise. Direction.DOWN is the face the standing torch attaches to.
     */
    public static final RegistryObject<Item> LUMEN_TORCH = REGISTRY.register("lumen_torch",
            () -> new StandingAndWallBlockItem(CEBlock.LUMEN_TORCH.get(), CEBlock.LUMEN_WALL_TORCH.get(), new Item.Properties(), Direction.DOWN));
}
