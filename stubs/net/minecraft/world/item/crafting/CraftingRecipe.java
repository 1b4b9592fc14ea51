// Stand-in for Minecraft: a recipe of the crafting grid, which leaves items behind in the grid.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<CraftingContainer> {
    /** What stays in each slot of the grid after crafting; nothing, for the stand-in's items. */
    default NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
    }

    @Override
    default RecipeType<?> m_6671_() {
        return RecipeType.f_44107_;
    }
}
