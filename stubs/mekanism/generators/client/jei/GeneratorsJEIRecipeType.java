// Stand-in for Mekanism Generators: its JEI recipe types.
package mekanism.generators.client.jei;

import mezz.jei.api.recipe.RecipeType;

public class GeneratorsJEIRecipeType {
    public static final RecipeType<Object> FISSION = RecipeType.create("mekanismgenerators", "fission", Object.class);
}
