// Stand-in for Minecraft: a furnace recipe, one ingredient into one result.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class SmeltingRecipe implements Recipe<Container> {
    public static final RecipeSerializer<SmeltingRecipe> SERIALIZER = new RecipeSerializer<>() {
        @Override
        public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            // Only a string item id is read as the result; Minecraft's furnace recipes also read
            // "group", "category", "experience" and "cookingtime", the last defaulting to 200
            // ticks.
            String result = json.get("result").getAsString();
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(result));
            if (item == null) {
                throw new JsonParseException("Unknown item '" + result + "'");
            }
            return new SmeltingRecipe(id, Ingredient.m_43917_(json.get("ingredient")), new ItemStack(item));
        }

        @Override
        public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // Only the ingredient and result cross the network here; Minecraft also sends the
            // group, category, experience and cooking time.
            return new SmeltingRecipe(id, Ingredient.m_43940_(buffer), buffer.m_130267_());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe) {
            recipe.ingredient.m_43923_(buffer);
            buffer.m_130055_(recipe.result);
        }
    };
    private final ResourceLocation id;
    private final Ingredient ingredient;
    private final ItemStack result;

    public SmeltingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result) {
        this.id = id;
        this.ingredient = ingredient;
        this.result = result;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return ingredient.test(container.m_8020_(0));
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return result;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return SERIALIZER;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44108_;
    }
}
