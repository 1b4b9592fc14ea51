// Stand-in for JEI: the recipes JEI holds while it runs: looked up, hidden and added.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.List;

public interface IRecipeManager {
    <T> IRecipeLookup<T> createRecipeLookup(RecipeType<T> type);

    <T> void hideRecipes(RecipeType<T> type, Collection<T> recipes);

    <T> void addRecipes(RecipeType<T> type, List<T> recipes);
}
