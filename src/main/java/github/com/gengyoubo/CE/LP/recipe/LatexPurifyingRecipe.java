/*
 * Describes one latex purifying conversion: an ingredient item, the fluid and mB it stands for,
 * and the item that amount turns into. It matches a container by testing slot 0 against the
 * ingredient. fluidStack() turns the fluid and amount into a stack for the tank side. The
 * serializer rejects a null fluid and non-positive amounts, and writes and reads the network form
 * in one fixed order.
 */
package github.com.gengyoubo.CE.LP.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The latex purifier's two steps: an item becomes an amount of fluid, and that amount of fluid becomes the result.
 */
public record LatexPurifyingRecipe(ResourceLocation id, Ingredient ingredient, Fluid fluid, int amount, ItemStack result)
        implements FluidMachineRecipe {
    public FluidStack fluidStack() {
        // A new stack is built on each call, so callers can change it without affecting the
        // recipe.
        return new FluidStack(fluid, amount);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        // Only slot 0 is tested; any other slots of the container are ignored.
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return CELPRecipes.LATEX_PURIFYING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return CELPRecipes.LATEX_PURIFYING_TYPE;
    }

    /** JSON: "ingredient", "fluid" (id), "amount" (mB), "result". */
    public static final class Serializer implements RecipeSerializer<LatexPurifyingRecipe> {
        @Override
        public LatexPurifyingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(GsonHelper.m_13906_(json, "fluid")));
            // A missing amount defaults to 0 and is therefore rejected by the check below.
            int amount = GsonHelper.m_13824_(json, "amount", 0);
            if (fluid == null || amount <= 0) {
                throw new JsonSyntaxException("Invalid latex purifying fluid or amount: " + id);
            }
            return new LatexPurifyingRecipe(id, Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient")), fluid, amount,
                    ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result")));
        }

        @Override
        public LatexPurifyingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // The ingredient comes first, then the fluid id, amount and result, mirroring m_6178_;
            // both sides must change together.
            return new LatexPurifyingRecipe(id, Ingredient.m_43940_(buffer), ForgeRegistries.FLUIDS.getValue(buffer.m_130281_()),
                    buffer.m_130242_(), buffer.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, LatexPurifyingRecipe recipe) {
            recipe.ingredient.m_43923_(buffer);
            buffer.m_130085_(ForgeRegistries.FLUIDS.getKey(recipe.fluid));
            buffer.m_130130_(recipe.amount);
            buffer.m_130055_(recipe.result);
        }
    }
}
