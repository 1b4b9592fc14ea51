// Stand-in for Tinkers' Construct: its recipe types.
package slimeknights.tconstruct.library.recipe;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

import slimeknights.tconstruct.library.recipe.entitymelting.EntityMeltingRecipe;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipe;

public class TinkerRecipeTypes {
    public static final Supplier<RecipeType<MeltingRecipe>> MELTING = type("melting");
    public static final Supplier<RecipeType<MeltingFuel>> FUEL = type("melting_fuel");
    public static final Supplier<RecipeType<EntityMeltingRecipe>> ENTITY_MELTING = type("entity_melting");

    private static <T extends Recipe<?>> Supplier<RecipeType<T>> type(String name) {
        // Made but never put in the recipe type registry, where Tinkers' Construct registers each
        // type.
        RecipeType<T> type = RecipeType.simple(new ResourceLocation("tconstruct", name));
        return () -> type;
    }
}
