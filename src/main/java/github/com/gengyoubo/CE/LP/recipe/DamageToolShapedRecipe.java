/*
 * Shaped crafting recipe that parses and syncs exactly as RecipeSerializer.f_44076_ does, but
 * changes what stays in the grid after crafting. Each slot whose stack passes m_41763_ gets back a
 * single item of that stack after m_220157_ is called on it with amount 1. When that call returns
 * true, the slot is emptied instead.
 */
package github.com.gengyoubo.CE.LP.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;

public final class DamageToolShapedRecipe extends ShapedRecipe {
    /**
     * One shared random source feeds every damage call made by this recipe.
     */
    private static final RandomSource RANDOM = RandomSource.m_216327_();

    private DamageToolShapedRecipe(ShapedRecipe base) {
        // Rebuilds the parent from every part of the parsed base recipe, so only the
        // remaining-items behaviour differs from it.
        super(base.m_6423_(), base.m_6076_(), base.m_245232_(), base.m_44220_(), base.m_44221_(), base.m_7527_(),
                base.m_8043_(RegistryAccess.f_243945_), base.m_271738_());
    }

    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        // Calls the parent version directly, because calling m_7457_ here would loop back into
        // this method forever.
        NonNullList<ItemStack> remaining = super.m_7457_(container);
        for (int slot = 0; slot < remaining.size(); slot++) {
            ItemStack stack = container.m_8020_(slot);
            if (stack.m_41763_()) {
                ItemStack tool = stack.m_255036_(1);
                // The item returned to the slot replaces whatever the parent computed for it;
                // other slots keep the parent's result.
                remaining.set(slot, tool.m_220157_(1, RANDOM, null) ? ItemStack.f_41583_ : tool);
            }
        }
        return remaining;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return CELPRecipes.DAMAGE_TOOL_SHAPED_SERIALIZER.get();
    }

    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    public static final class Serializer implements RecipeSerializer<DamageToolShapedRecipe> {
        @Override
        public DamageToolShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new DamageToolShapedRecipe(RecipeSerializer.f_44076_.m_6729_(id, json));
        }

        @Override
        public DamageToolShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            ShapedRecipe base = RecipeSerializer.f_44076_.m_8005_(id, buffer);
            // A null base from the parent serializer is passed on as null rather than wrapped.
            return base == null ? null : new DamageToolShapedRecipe(base);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, DamageToolShapedRecipe recipe) {
            // Writes with the same parent serializer that m_8005_ reads with, so both sides stay
            // in step.
            RecipeSerializer.f_44076_.m_6178_(buffer, recipe);
        }
    }

}
