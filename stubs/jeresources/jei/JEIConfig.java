// Stand-in for Just Enough Resources: its JEI recipe types; here the world generation charts.
package jeresources.jei;

import jeresources.jei.worldgen.WorldGenWrapper;
import mezz.jei.api.recipe.RecipeType;

public class JEIConfig {
    public static final RecipeType<WorldGenWrapper> WORLD_GEN_TYPE = RecipeType.create("jeresources", "worldgen", WorldGenWrapper.class);
}
