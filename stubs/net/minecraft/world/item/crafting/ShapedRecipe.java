// Stand-in for Minecraft: a crafting recipe with a pattern of ingredients, found anywhere in the grid, also mirrored.
package net.minecraft.world.item.crafting;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ShapedRecipe implements CraftingRecipe {
    private final ResourceLocation id;
    private final String group;
    private final CraftingBookCategory category;
    private final int width;
    private final int height;
    private final NonNullList<Ingredient> ingredients;
    private final ItemStack result;
    private final boolean showNotification;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height,
            NonNullList<Ingredient> ingredients, ItemStack result, boolean showNotification) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
        this.showNotification = showNotification;
    }

    public ResourceLocation m_6423_() {
        return id;
    }

    public String m_6076_() {
        return group;
    }

    public CraftingBookCategory m_245232_() {
        return category;
    }

    public int m_44220_() {
        return width;
    }

    public int m_44221_() {
        return height;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        return ingredients;
    }

    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    public boolean m_271738_() {
        return showNotification;
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        for (int dx = 0; dx <= container.m_39347_() - width; dx++) {
            for (int dy = 0; dy <= container.m_39346_() - height; dy++) {
                if (matches(container, dx, dy, false) || matches(container, dx, dy, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matches(CraftingContainer container, int dx, int dy, boolean mirrored) {
        for (int x = 0; x < container.m_39347_(); x++) {
            for (int y = 0; y < container.m_39346_(); y++) {
                int px = x - dx;
                int py = y - dy;
                boolean inside = px >= 0 && py >= 0 && px < width && py < height;
                Ingredient ingredient = inside ? ingredients.get((mirrored ? width - 1 - px : px) + py * width) : Ingredient.f_43901_;
                if (!ingredient.test(container.m_8020_(x + y * container.m_39347_()))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width >= this.width && height >= this.height;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return RecipeSerializer.f_44076_;
    }

    /** A result stack from {"item": id, "count": n}; the count defaults to 1. */
    public static ItemStack m_151274_(JsonObject json) {
        String id = json.has("item") ? json.get("item").getAsString() : "";
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
        if (item == null) {
            throw new JsonSyntaxException("Unknown item '" + id + "'");
        }
        // Minecraft rejects a count below 1; this stub accepts it.
        return new ItemStack(item, GsonHelper.m_13824_(json, "count", 1));
    }

    public static class Serializer implements RecipeSerializer<ShapedRecipe> {
        /** Reads "pattern" (rows of symbols, a space for an empty cell), "key" (symbol to ingredient) and "result". */
        @Override
        public ShapedRecipe m_6729_(ResourceLocation id, JsonObject json) {
            Map<Character, Ingredient> key = new HashMap<>();
            // Minecraft rejects a key symbol longer than one character, a space as a key symbol,
            // and symbols the pattern never uses; this stub takes the first character and keeps
            // unused entries.
            GsonHelper.m_13930_(json, "key").entrySet().forEach(entry -> key.put(entry.getKey().charAt(0), Ingredient.m_43917_(entry.getValue())));
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            int height = 0;
            int width = 0;
            for (JsonElement row : json.getAsJsonArray("pattern")) {
                String symbols = row.getAsString();
                // Rows of unequal length are not rejected here and the width is the last row's
                // length; Minecraft also trims blank edge rows and columns, limits the pattern to
                // 3 by 3 and rejects an empty pattern.
                width = symbols.length();
                height++;
                for (char symbol : symbols.toCharArray()) {
                    Ingredient ingredient = symbol == ' ' ? Ingredient.f_43901_ : key.get(symbol);
                    if (ingredient == null) {
                        throw new JsonSyntaxException("Pattern references symbol '" + symbol + "' but it's not defined in the key");
                    }
                    ingredients.add(ingredient);
                }
            }
            String group = json.has("group") ? json.get("group").getAsString() : "";
            CraftingBookCategory category = json.has("category")
                    ? CraftingBookCategory.valueOf(json.get("category").getAsString().toUpperCase(Locale.ROOT)) : CraftingBookCategory.MISC;
            boolean notify = !json.has("show_notification") || json.get("show_notification").getAsBoolean();
            return new ShapedRecipe(id, group, category, width, height, ingredients, m_151274_(GsonHelper.m_13930_(json, "result")), notify);
        }

        @Override
        public ShapedRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            int width = buffer.m_130242_();
            int height = buffer.m_130242_();
            String group = buffer.m_130277_();
            CraftingBookCategory category = CraftingBookCategory.values()[buffer.m_130242_()];
            NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
            for (int i = 0; i < width * height; i++) {
                ingredients.add(Ingredient.m_43940_(buffer));
            }
            return new ShapedRecipe(id, group, category, width, height, ingredients, buffer.m_130267_(), buffer.m_130242_() == 1);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, ShapedRecipe recipe) {
            buffer.m_130130_(recipe.width);
            buffer.m_130130_(recipe.height);
            buffer.m_130070_(recipe.group);
            buffer.m_130130_(recipe.category.ordinal());
            recipe.ingredients.forEach(ingredient -> ingredient.m_43923_(buffer));
            buffer.m_130055_(recipe.result);
            // Minecraft writes this flag as a boolean, not a var int.
            buffer.m_130130_(recipe.showNotification ? 1 : 0);
        }
    }
}
