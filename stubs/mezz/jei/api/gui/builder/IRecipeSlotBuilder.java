// Stand-in for JEI: one slot of a recipe layout and what it shows.
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientRenderer;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addIngredients(Ingredient ingredient);

    IRecipeSlotBuilder addItemStack(ItemStack stack);

    <T> IRecipeSlotBuilder addIngredients(IIngredientType<T> type, List<T> ingredients);

    /** Nothing is drawn here, so renderers and overlays change nothing. */
    default <T> IRecipeSlotBuilder setCustomRenderer(IIngredientType<T> type, IIngredientRenderer<T> renderer) {
        return this;
    }

    default IRecipeSlotBuilder setOverlay(IDrawable overlay, int x, int y) {
        return this;
    }
}
