/*
 * Describes one ingot filler fill: which fluid it takes and how many mB, how many ticks it runs,
 * its LP cost per second and its result. Its container match always fails, so machines check it
 * against their stored fluid through takes(). The serializer builds it from JSON after checking
 * the fluid, amount and time, and copies it over the network in a fixed field order.
 */
package github.com.gengyoubo.CE.LP.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Fills an amount of one fluid into an item, over a time in ticks, at an LP cost per second.
 */
public record IngotFillerRecipe(ResourceLocation id, Fluid fluid, int amount, int processTicks, int lpPerSecond, ItemStack result)
        implements FluidMachineRecipe {
    /** Whether the stored fluid is this recipe's, with enough of it for one fill. */
    public boolean takes(FluidStack stored) {
        // The fluid is compared by identity, and a larger stored amount also passes: 200 mB stored
        // satisfies a 144 mB recipe.
        return stored.getFluid() == fluid && stored.getAmount() >= amount;
    }

    /** The mB the fill takes each second. */
    public int fluidPerSecond() {
        // Spreads the amount over the run at 20 ticks per second: 144 mB over 40 ticks gives
        // round(144 * 20 / 40) = 72 mB/s. Because of the rounding, the rate times the seconds can
        // differ slightly from the amount.
        return (int) Math.round(amount * 20.0 / processTicks);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Always false, so no lookup through a container ever selects this recipe.
        return false;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return CELPRecipes.INGOT_FILLER_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return CELPRecipes.INGOT_FILLER_TYPE;
    }

    /** JSON: "fluid" (id), "amount" (mB), "time" (seconds), "lp_per_second" (default 200), "result". */
    public static final class Serializer implements RecipeSerializer<IngotFillerRecipe> {
        @Override
        public IngotFillerRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(GsonHelper.m_13906_(json, "fluid")));
            int amount = GsonHelper.m_13824_(json, "amount", 0);
            double seconds = GsonHelper.m_144784_(json, "time");
            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            // The negated comparison also rejects a NaN time, and the upper bound keeps the tick
            // count inside int range before the cast. Seconds round up to ticks: 1.99 s becomes
            // ceil(39.8) = 40 ticks.
            if (fluid == null || amount <= 0 || !(seconds > 0.0) || seconds * 20.0 > Integer.MAX_VALUE) {
                throw new JsonSyntaxException("Invalid ingot filler fluid, amount or time: " + id);
            }
            return new IngotFillerRecipe(id, fluid, amount, (int) Math.ceil(seconds * 20.0), GsonHelper.m_13824_(json, "lp_per_second",
                    AlloyFurnaceRecipe.DEFAULT_LP_PER_SECOND), result);
        }

        @Override
        public IngotFillerRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads the fluid id, amount, ticks, LP per second and result in the same order
            // m_6178_ writes them; changing only one side misaligns every later field.
            return new IngotFillerRecipe(id, ForgeRegistries.FLUIDS.getValue(buffer.m_130281_()), buffer.m_130242_(), buffer.m_130242_(),
                    buffer.m_130242_(), buffer.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, IngotFillerRecipe recipe) {
            buffer.m_130085_(ForgeRegistries.FLUIDS.getKey(recipe.fluid));
            buffer.m_130130_(recipe.amount);
            buffer.m_130130_(recipe.processTicks);
            buffer.m_130130_(recipe.lpPerSecond);
            buffer.m_130055_(recipe.result);
        }
    }
}
