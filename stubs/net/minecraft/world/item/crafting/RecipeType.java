// Stand-in for Minecraft: a kind of recipe, such as smelting.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    /**
     * Made without registering, unlike Minecraft, which adds each type to the recipe type
     * registry.
     */
    RecipeType<CraftingRecipe> f_44107_ = simple(new ResourceLocation("crafting"));
    RecipeType<SmeltingRecipe> f_44108_ = simple(new ResourceLocation("smelting"));

    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation name) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return name.toString();
            }
        };
    }
}
