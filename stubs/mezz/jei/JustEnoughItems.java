// Stand-in for JEI: on the client, once the recipes arrive, runs the @JeiPlugin plugins, keeps what they register (info
// pages too) and gives them the runtime, through which recipes are added and hidden; showing a category lays out and
// draws each of its shown recipes (nothing is rendered).
package mezz.jei;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

@Mod("jei")
public class JustEnoughItems {
    public static final Map<RecipeType<?>, IRecipeCategory<?>> CATEGORIES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();
    public static final Map<RecipeType<?>, List<ItemStack>> CATALYSTS = new LinkedHashMap<>();
    public static final Map<Item, List<Component>> INFO = new LinkedHashMap<>();
    private static final Map<RecipeType<?>, List<Object>> HIDDEN = new LinkedHashMap<>();
    public static final IJeiRuntime RUNTIME = () -> new IRecipeManager() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> IRecipeLookup<T> createRecipeLookup(RecipeType<T> type) {
            return new IRecipeLookup<>() {
                private boolean hidden;

                @Override
                public IRecipeLookup<T> includeHidden() {
                    hidden = true;
                    return this;
                }

                @Override
                public Stream<T> get() {
                    return RECIPES.getOrDefault(type, List.of()).stream()
                            .filter(recipe -> hidden || !HIDDEN.getOrDefault(type, List.of()).contains(recipe)).map(recipe -> (T) recipe);
                }
            };
        }

        @Override
        public <T> void hideRecipes(RecipeType<T> type, Collection<T> recipes) {
            HIDDEN.computeIfAbsent(type, key -> new ArrayList<>()).addAll(recipes);
        }

        @Override
        public <T> void addRecipes(RecipeType<T> type, List<T> recipes) {
            RECIPES.computeIfAbsent(type, key -> new ArrayList<>()).addAll(recipes);
        }
    };

    /** A slot of a shown recipe: its role, place and what it shows. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<Object> contents) implements IRecipeSlotBuilder {
        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            contents.add(ingredient);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            contents.add(stack);
            return this;
        }

        @Override
        public <T> IRecipeSlotBuilder addIngredients(IIngredientType<T> type, List<T> ingredients) {
            contents.addAll(ingredients);
            return this;
        }
    }

    /** A drawable of a size that draws nothing, and its own builder. */
    private record Drawable(int getWidth, int getHeight) implements IDrawable, IDrawableBuilder {
        @Override
        public IDrawableBuilder setTextureSize(int textureWidth, int textureHeight) {
            return this;
        }

        @Override
        public IDrawable build() {
            return this;
        }
    }

    public JustEnoughItems() {
        MinecraftForge.EVENT_BUS.addListener(JustEnoughItems::start);
    }

    private static void start(RecipesUpdatedEvent event) {
        CATEGORIES.clear();
        RECIPES.clear();
        CATALYSTS.clear();
        INFO.clear();
        HIDDEN.clear();
        List<IModPlugin> plugins = new ArrayList<>();
        for (String name : ModList.get().getAnnotatedClasses(JeiPlugin.class)) {
            try {
                plugins.add((IModPlugin) Class.forName(name).getConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to load JEI plugin " + name, e);
            }
        }
        IRecipeCategoryRegistration categories = new IRecipeCategoryRegistration() {
            @Override
            public void addRecipeCategories(IRecipeCategory<?>... added) {
                for (IRecipeCategory<?> category : added) {
                    // A later category with the same recipe type silently replaces the earlier one
                    // here, where JEI throws on the duplicate.
                    CATEGORIES.put(category.getRecipeType(), category);
                }
            }

            @Override
            public IJeiHelpers getJeiHelpers() {
                return () -> new IGuiHelper() {
                    @Override
                    public IDrawable createDrawableItemStack(ItemStack stack) {
                        return new Drawable(16, 16);
                    }

                    @Override
                    public IDrawable createBlankDrawable(int width, int height) {
                        return new Drawable(width, height);
                    }

                    @Override
                    public IDrawableBuilder drawableBuilder(ResourceLocation texture, int u, int v, int width, int height) {
                        // The texture and its u and v are dropped and only the size is kept, while
                        // JEI's drawable draws that region of the texture.
                        return new Drawable(width, height);
                    }
                };
            }
        };
        IRecipeRegistration recipes = new IRecipeRegistration() {
            @Override
            public <T> void addRecipes(RecipeType<T> type, List<T> added) {
                RECIPES.computeIfAbsent(type, key -> new ArrayList<>()).addAll(added);
            }

            @Override
            public void addItemStackInfo(ItemStack stack, Component... descriptions) {
                INFO.computeIfAbsent(stack.m_41720_(), key -> new ArrayList<>()).addAll(List.of(descriptions));
            }
        };
        IRecipeCatalystRegistration catalysts = (catalyst, types) -> {
            for (RecipeType<?> type : types) {
                CATALYSTS.computeIfAbsent(type, key -> new ArrayList<>()).add(catalyst);
            }
        };
        plugins.forEach(plugin -> plugin.registerCategories(categories));
        plugins.forEach(plugin -> plugin.registerRecipes(recipes));
        plugins.forEach(plugin -> plugin.registerRecipeCatalysts(catalysts));
        plugins.forEach(plugin -> plugin.onRuntimeAvailable(RUNTIME));
    }

    /** Shows the category's recipes: each is laid out into slots and drawn into the graphics. */
    @SuppressWarnings("unchecked")
    public static <T> List<List<Slot>> show(RecipeType<T> type, GuiGraphics graphics) {
        IRecipeCategory<T> category = (IRecipeCategory<T>) CATEGORIES.get(type);
        List<List<Slot>> layouts = new ArrayList<>();
        for (Object recipe : RUNTIME.getRecipeManager().createRecipeLookup(type).get().toList()) {
            List<Slot> slots = new ArrayList<>();
            category.setRecipe((role, x, y) -> {
                Slot slot = new Slot(role, x, y, new ArrayList<>());
                slots.add(slot);
                return slot;
            }, (T) recipe, new IFocusGroup() {
            });
            category.draw((T) recipe, new IRecipeSlotsView() {
            }, graphics, 0, 0);
            layouts.add(slots);
        }
        return layouts;
    }
}
