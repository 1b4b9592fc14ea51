/*
 * Describes a two-input alloy furnace recipe that pairs two ingredients, accepted in either slot
 * order, with a result, a duration in ticks and an LP cost per second. The nested Serializer
 * builds it from JSON, where time is given in seconds and turned into ticks, and also writes and
 * reads it over the network in a fixed field order. The recipe type and serializer both come from
 * CELPRecipes. The stored result goes through m_41777_ on construction and again each time it is
 * handed out.
 */
package github.com.gengyoubo.CE.LP.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public final class AlloyFurnaceRecipe implements Recipe<SimpleContainer> {
    /**
     * Used when the JSON omits lp_per_second.
     */
    public static final int DEFAULT_LP_PER_SECOND = 200;

    private final ResourceLocation id;
    private final Ingredient x;
    private final Ingredient y;
    private final ItemStack result;
    private final int processTicks;
    private final int lpPerSecond;

    public AlloyFurnaceRecipe(ResourceLocation id, Ingredient x, Ingredient y, ItemStack result, int processTicks, int lpPerSecond) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.result = result.m_41777_();
        this.processTicks = processTicks;
        this.lpPerSecond = lpPerSecond;
    }

    @Override
    public boolean m_5818_(SimpleContainer inventory, @NotNull Level level) {
        // A container with fewer than two slots can never hold both inputs, so this also guards
        // the two slot reads below.
        if (inventory.m_6643_() < 2) {
            return false;
        }
        ItemStack first = inventory.m_8020_(0);
        ItemStack second = inventory.m_8020_(1);
        // Both slots must be filled, and the ingredients may sit in either order: X in slot 0 with
        // Y in slot 1, or Y in slot 0 with X in slot 1.
        return !first.m_41619_() && !second.m_41619_()
                && ((this.x.test(first) && this.y.test(second)) || (this.y.test(first) && this.x.test(second)));
    }

    /**
     * True for any non-empty stack that fits either ingredient; it does not look at what is in the
     * other slot.
     */
    public boolean acceptsInput(ItemStack stack) {
        return !stack.m_41619_() && (this.x.test(stack) || this.y.test(stack));
    }

    public int getProcessTicks() {
        return this.processTicks;
    }

    public double getSeconds() {
        // Converts at 20 ticks per second, e.g. 50 ticks gives 2.5 seconds.
        return this.processTicks / 20.0;
    }

    public int getLpPerSecond() {
        return this.lpPerSecond;
    }

    @Override
    public @NotNull NonNullList<Ingredient> m_7527_() {
        return NonNullList.m_122783_(Ingredient.f_43901_, this.x, this.y);
    }

    @Override
    public @NotNull ItemStack m_5874_(@NotNull SimpleContainer inventory, @NotNull RegistryAccess access) {
        return this.result.m_41777_();
    }

    @Override
    public @NotNull ItemStack m_8043_(@NotNull RegistryAccess access) {
        return this.result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with at least two slots fits, so 1x2 passes and 1x1 fails.
        return width * height >= 2;
    }

    @Override
    public @NotNull ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return CELPRecipes.ALLOY_FURNACE_SERIALIZER.get();
    }

    @Override
    public @NotNull RecipeType<?> m_6671_() {
        return CELPRecipes.ALLOY_FURNACE_TYPE;
    }

    public static final class Serializer implements RecipeSerializer<AlloyFurnaceRecipe> {
        @Override
        public @NotNull AlloyFurnaceRecipe m_6729_(@NotNull ResourceLocation id, @NotNull JsonObject json) {
            Ingredient x = Ingredient.m_43917_(GsonHelper.m_13930_(json, "X"));
            Ingredient y = Ingredient.m_43917_(GsonHelper.m_13930_(json, "Y"));
            double seconds = GsonHelper.m_144784_(json, "time");
            int lp = GsonHelper.m_13824_(json, "lp_per_second", AlloyFurnaceRecipe.DEFAULT_LP_PER_SECOND);
            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            // Rejects NaN, infinity, zero and negative times, plus any time whose tick count would
            // overflow int before the cast below.
            if (!Double.isFinite(seconds) || seconds <= 0.0 || seconds * 20.0 > Integer.MAX_VALUE) {
                throw new JsonSyntaxException("Alloy furnace time must be positive seconds: " + id);
            }
            // LP may be zero but not negative, and the result must be non-empty with a count no
            // larger than its maximum stack size.
            if (lp < 0 || result.m_41619_() || result.m_41613_() > result.m_41741_()) {
                throw new JsonSyntaxException("Invalid alloy furnace LP cost or result: " + id);
            }
            // Ticks round up, so 2.5 seconds gives 50 ticks and 0.01 seconds still gives 1 tick
            // instead of 0.
            return new AlloyFurnaceRecipe(id, x, y, result, (int) Math.ceil(seconds * 20.0), lp);
        }

        @Override
        public AlloyFurnaceRecipe m_8005_(@NotNull ResourceLocation id, FriendlyByteBuf buffer) {
            // Reads fields in exactly the order m_6178_ writes them: X, Y, result, ticks, then LP.
            return new AlloyFurnaceRecipe(id, Ingredient.m_43940_(buffer), Ingredient.m_43940_(buffer),
                    buffer.m_130267_(), buffer.m_130242_(), buffer.m_130242_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, AlloyFurnaceRecipe recipe) {
            // Any change to this write order needs the same change in m_8005_, or the reading side
            // decodes the wrong fields.
            recipe.x.m_43923_(buffer);
            recipe.y.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
            buffer.m_130130_(recipe.processTicks);
            buffer.m_130130_(recipe.lpPerSecond);
        }
    }
}
