// Stand-in for Mekanism: a recipe of a Mekanism machine: not crafted from containers, it matches any and assembles
// nothing. A recipe read from JSON is kept as that JSON, which is also what clients are sent; machines read its gases
// from it.
package mekanism.api.recipes;

import java.util.function.BiFunction;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import mekanism.api.SerializerHelper;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient.GasStackIngredient;
import mekanism.api.recipes.ingredients.creator.IngredientCreatorAccess;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public abstract class MekanismRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    /** Null for a recipe read into its own fields. */
    protected final JsonObject json;

    protected MekanismRecipe(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    /** The gas ingredient under the JSON key. */
    public GasStackIngredient gasInput(String key) {
        return IngredientCreatorAccess.gas().deserialize(json.get(key));
    }

    /** The gas stack under the JSON key. */
    public GasStack gasOutput(String key) {
        return SerializerHelper.getGasStack(json, key);
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        return true;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess access) {
        return ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    public record JsonSerializer<R extends MekanismRecipe>(BiFunction<ResourceLocation, JsonObject, R> factory) implements RecipeSerializer<R> {
        @Override
        public R m_6729_(ResourceLocation id, JsonObject json) {
            return factory.apply(id, json);
        }

        @Override
        public R m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return factory.apply(id, JsonParser.parseString(buffer.m_130277_()).getAsJsonObject());
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, R recipe) {
            buffer.m_130070_(recipe.json.toString());
        }
    }
}
