// Stand-in for JEI: whether a slot is an input or an output of the recipe.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT
}
