// Stand-in for Mekanism: registers the items of providers as JEI catalysts of a recipe type.
package mekanism.client.jei;

import mekanism.api.providers.IItemProvider;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;

public class CatalystRegistryHelper {
    public static void register(IRecipeCatalystRegistration registration, RecipeType<?> type, IItemProvider... catalysts) {
        for (IItemProvider catalyst : catalysts) {
            registration.addRecipeCatalyst(catalyst.getItemStack(), type);
        }
    }
}
