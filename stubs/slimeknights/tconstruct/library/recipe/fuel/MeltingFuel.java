// Stand-in for Tinkers' Construct: a smeltery fuel: an amount of a fluid burns for a time at a temperature.
package slimeknights.tconstruct.library.recipe.fuel;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

import slimeknights.mantle.recipe.ICustomOutputRecipe;
import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.mantle.recipe.helper.LoadableRecipeSerializer;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;

public record MeltingFuel(ResourceLocation m_6423_, FluidStack fluid, int getDuration, int getTemperature) implements ICustomOutputRecipe<Container> {
    /**
     * The fuel is one fluid by id here; Tinkers' Construct reads a fluid ingredient, which may
     * also be a tag.
     */
    public static final RecipeSerializer<MeltingFuel> SERIALIZER = new LoadableRecipeSerializer<>((id, json) -> new MeltingFuel(id,
            FluidOutput.fromJson(json.getAsJsonObject("fluid")).get(), json.get("duration").getAsInt(), json.get("temperature").getAsInt()));

    public int getAmount(Fluid fluid) {
        return this.fluid.getFluid() == fluid ? this.fluid.getAmount() : 0;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return TinkerRecipeTypes.FUEL.get();
    }
}
