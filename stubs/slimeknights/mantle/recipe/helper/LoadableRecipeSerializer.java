// Stand-in for Mantle: reads a recipe from its JSON, and sends that JSON on the network.
package slimeknights.mantle.recipe.helper;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiFunction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;

public record LoadableRecipeSerializer<T extends Recipe<?>>(BiFunction<ResourceLocation, JsonObject, T> reader) implements RecipeSerializer<T> {
    private static final Map<Recipe<?>, JsonObject> JSON = new WeakHashMap<>();

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        T recipe = reader.apply(id, json);
        JSON.put(recipe, json);
        return recipe;
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
        return m_6729_(id, JsonParser.parseString(buffer.m_130277_()).getAsJsonObject());
    }

    /**
     * Sends the recipe's source JSON as text for the reader above to parse; Mantle encodes each
     * field.
     */
    @Override
    public void m_6178_(FriendlyByteBuf buffer, T recipe) {
        buffer.m_130070_(JSON.get(recipe).toString());
    }
}
