// Stand-in for Minecraft: the loaded recipes, read from JSON through the registered serializers.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** Replaces the recipes with those read from the given JSON files; a bad one is logged and skipped. */
    public void apply(Map<ResourceLocation, JsonObject> files) {
        recipes.clear();
        // Every file is read here; Forge's manager also skips ids whose path starts with an
        // underscore and recipes whose "conditions" are not met.
        files.forEach((id, json) -> {
            try {
                ResourceLocation type = new ResourceLocation(json.get("type").getAsString());
                RecipeSerializer<?> serializer = ForgeRegistries.RECIPE_SERIALIZERS.getValue(type);
                if (serializer == null) {
                    throw new IllegalArgumentException("Invalid or unsupported recipe type '" + type + "'");
                }
                recipes.add(serializer.m_6729_(id, json));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        });
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    public Collection<Recipe<?>> m_44051_() {
        return recipes;
    }

    /** Replaces the recipes with those the server sent. */
    public void m_44024_(Iterable<Recipe<?>> received) {
        recipes.clear();
        received.forEach(recipes::add);
    }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) {
        return recipes.stream().filter(recipe -> recipe.m_6423_().equals(id)).findFirst();
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        return recipes.stream().filter(recipe -> recipe.m_6671_() == type).map(recipe -> (T) recipe).toList();
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        return recipes.stream()
                .filter(recipe -> recipe.m_6671_() == type)
                .map(recipe -> (T) recipe)
                .filter(recipe -> recipe.m_5818_(container, level))
                .findFirst();
    }
}
