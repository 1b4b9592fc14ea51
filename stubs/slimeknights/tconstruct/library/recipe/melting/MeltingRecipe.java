// Stand-in for Tinkers' Construct: an item that melts into a fluid in a smeltery whose fuel is hot enough.
package slimeknights.tconstruct.library.recipe.melting;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

import slimeknights.mantle.recipe.ICustomOutputRecipe;
import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.mantle.recipe.helper.LoadableRecipeSerializer;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.smeltery.block.entity.module.MeltingModule;

public record MeltingRecipe(ResourceLocation m_6423_, String group, Ingredient input, FluidOutput output, int getTemperature, int time,
        List<FluidOutput> byproducts) implements ICustomOutputRecipe<MeltingModule> {
    /**
     * Group and byproducts are always empty here; Tinkers' Construct also reads both from the
     * JSON.
     */
    public static final RecipeSerializer<MeltingRecipe> SERIALIZER = new LoadableRecipeSerializer<>((id, json) -> new MeltingRecipe(id, "",
            Ingredient.m_43917_(json.get("ingredient")), FluidOutput.fromJson(json.getAsJsonObject("result")), json.get("temperature").getAsInt(),
            json.get("time").getAsInt(), List.of()));

    public FluidStack getOutput(MeltingModule module) {
        return output.get();
    }

    @Override
    public boolean m_5818_(MeltingModule module, Level level) {
        return input.test(module.m_8020_(0));
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return TinkerRecipeTypes.MELTING.get();
    }
}
