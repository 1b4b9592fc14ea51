// Stand-in for Mekanism: a chemical infusing recipe, kept as its JSON.
package mekanism.api.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class ChemicalInfuserRecipe extends MekanismRecipe {
    public static final RecipeType<ChemicalInfuserRecipe> TYPE = RecipeType.simple(new ResourceLocation("mekanism", "chemical_infusing"));
    public static final RecipeSerializer<ChemicalInfuserRecipe> SERIALIZER = new JsonSerializer<>(ChemicalInfuserRecipe::new);

    ChemicalInfuserRecipe(ResourceLocation id, JsonObject json) {
        super(id, json);
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return TYPE;
    }
}
