/*
 * Defines how JEI shows alloy furnace recipes. JEI groups recipes by TYPE, calls setRecipe to lay
 * out two input slots and one output slot, then calls draw to paint the background panel, a
 * looping progress bar and three text lines under the slots. The category icon is built once in
 * the constructor from the basic alloy furnace block's item.
 */
package github.com.gengyoubo.CE.JEI;

import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.LP.recipe.AlloyFurnaceRecipe;
import github.com.gengyoubo.CE.LP.world.Screen.MachineGuiStyle;

import java.util.Locale;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

import org.jetbrains.annotations.NotNull;

public final class AlloyFurnaceCategory implements IRecipeCategory<AlloyFurnaceRecipe> {
    /**
     * Recipes must be registered under this same TYPE instance to appear in this category.
     */
    public static final RecipeType<AlloyFurnaceRecipe> TYPE = RecipeType.create("changed_extra", "alloy_furnace", AlloyFurnaceRecipe.class);

    private static final ResourceLocation BACKGROUND = MachineGuiStyle.texture("jei_alloy_furnace");
    private final IDrawable icon;

    public AlloyFurnaceCategory(IGuiHelper helper) {
        this.icon = helper.createDrawableItemStack(new ItemStack(CELPBlock.BASIC_ALLOY_FURNACE.get()));
    }

    @Override
    public @NotNull RecipeType<AlloyFurnaceRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public @NotNull Component getTitle() {
        return Component.m_237115_("block.changed_extra.basic_alloy_furnace");
    }

    @Override
    public int getWidth() {
        // Width and height also size the background panel painted in draw, so changing them
        // resizes the panel as well.
        return 150;
    }

    @Override
    public int getHeight() {
        return 72;
    }

    @Override
    public @NotNull IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(@NotNull IRecipeLayoutBuilder builder, AlloyFurnaceRecipe recipe, @NotNull IFocusGroup focuses) {
        // Reads index 0 and 1 only, so a recipe with fewer than two ingredients throws, and any
        // third ingredient is not shown.
        NonNullList<Ingredient> ingredients = recipe.m_7527_();
        builder.addSlot(RecipeIngredientRole.INPUT, 8, 8).addIngredients(ingredients.get(0));
        builder.addSlot(RecipeIngredientRole.INPUT, 32, 8).addIngredients(ingredients.get(1));
        builder.addSlot(RecipeIngredientRole.OUTPUT, 108, 8).addItemStack(recipe.m_8043_(RegistryAccess.f_243945_));
    }

    @Override
    public void draw(AlloyFurnaceRecipe recipe, @NotNull IRecipeSlotsView slots, GuiGraphics graphics, double mouseX, double mouseY) {
        MachineGuiStyle.panel(graphics, BACKGROUND, 0, 0, getWidth(), getHeight());
        // Converts seconds to ticks at 20 per second, rounded; for example, 2.5 seconds gives 50.
        MachineGuiStyle.loopingBar(graphics, 62, 13, 34, 6, (int) Math.round(recipe.getSeconds() * 20.0), -22720);
        Font font = Minecraft.m_91087_().f_91062_;
        // Locale.ROOT keeps a dot as the decimal separator for every user locale, and one decimal
        // place turns 3 seconds into "3.0".
        graphics.m_280614_(font, Component.m_237110_("gui.changed_extra.alloy_furnace.time", String.format(Locale.ROOT, "%.1f", recipe.getSeconds())), 4, 34, -13158601, false);
        graphics.m_280614_(font, Component.m_237110_("gui.changed_extra.alloy_furnace.power", recipe.getLpPerSecond()), 4, 46, -16746376, false);
        // The text rows sit 12 pixels apart at y 34, 46 and 58, which keeps the last row inside
        // the height of 72.
        graphics.m_280614_(font, Component.m_237115_("jei.changed_extra.alloy_furnace.swappable"), 4, 58, -13158601, false);
    }
}
