// Stand-in for Tinkers' Construct: finds the entity melting recipe of an entity type.
package slimeknights.tconstruct.library.recipe.entitymelting;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.crafting.RecipeManager;

import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;

public class EntityMeltingRecipeCache {
    public static EntityMeltingRecipe findRecipe(RecipeManager recipes, EntityType<?> type) {
        return recipes.m_44013_(TinkerRecipeTypes.ENTITY_MELTING.get()).stream().filter(recipe -> recipe.matches(type)).findFirst().orElse(null);
    }
}
