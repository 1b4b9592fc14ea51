// Stand-in for Mekanism: a rotary condensentrator recipe, kept as its JSON: fluid to gas, gas to fluid, or both.
package mekanism.api.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public class RotaryRecipe extends MekanismRecipe {
    public static final RecipeType<RotaryRecipe> TYPE = RecipeType.simple(new ResourceLocation("mekanism", "rotary"));
    public static final RecipeSerializer<RotaryRecipe> SERIALIZER = new JsonSerializer<>(RotaryRecipe::new);

    RotaryRecipe(ResourceLocation id, JsonObject json) {
        super(id, json);
    }

    public boolean hasFluidToGas() {
        return json.has("fluidInput") && json.has("gasOutput");
    }

    public boolean hasGasToFluid() {
        return json.has("gasInput") && json.has("fluidOutput");
    }

    /** The fluid stack {"fluid", "amount"} under the JSON key. */
    public FluidStack fluid(String key) {
        JsonObject stack = json.getAsJsonObject(key);
        return new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation(stack.get("fluid").getAsString())), stack.get("amount").getAsInt());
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
