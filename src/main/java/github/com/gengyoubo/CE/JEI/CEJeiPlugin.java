/*
 * Registers the mod's JEI categories, recipes, catalysts and runtime hook. The alloy furnace
 * category, its recipes and its catalyst are always added. The Mekanism gas parts, the Mekanism
 * Generators fission parts and the JER world generation parts run only when ModList reports their
 * mod loaded. Each hook repeats the same checks, so a part's category, recipes and catalysts are
 * added together or not at all.
 */
package github.com.gengyoubo.CE.JEI;

import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.LP.recipe.CELPRecipes;
import github.com.gengyoubo.CE.compat.jer.JerWorldGenCompat;
import github.com.gengyoubo.CE.compat.mekanism.fission.jei.FissionJei;
import github.com.gengyoubo.CE.compat.mekanism.gas.GasJei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModList;

/**
 * The mod's JEI plugin: its categories, with the recipes the client received and the blocks that
 * make them; with JER, the ore charts the server sent; with Mekanism, the Reverser's reversing recipes; with Mekanism
 * Generators, the fission upgrades.
 */
@JeiPlugin
public class CEJeiPlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // This fixed id is how JEI tells this plugin apart from every other plugin.
        return ResourceLocation.fromNamespaceAndPath("changed_extra", "jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(new AlloyFurnaceCategory(registration.getJeiHelpers().getGuiHelper()));
        if (ModList.get().isLoaded("mekanism")) {
            GasJei.categories(registration);
        }
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Reads every recipe of the alloy furnace type through the client's Minecraft instance,
        // once, while JEI registers recipes.
        registration.addRecipes(AlloyFurnaceCategory.TYPE, Minecraft.m_91087_().f_91073_.m_7465_().m_44013_(CELPRecipes.ALLOY_FURNACE_TYPE));
        if (ModList.get().isLoaded("mekanism")) {
            GasJei.recipes(registration);
        }
        // Fission recipes depend only on Mekanism Generators and are checked apart from Mekanism,
        // so neither compat part needs the other.
        if (ModList.get().isLoaded("mekanismgenerators")) {
            FissionJei.registerRecipes(registration);
        }
        // JER charts are registered here and then given the runtime in onRuntimeAvailable, so both
        // calls sit behind the same loaded check.
        if (ModList.get().isLoaded("jeresources")) {
            JerWorldGenCompat.register(registration);
        }
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // The basic alloy furnace block's item is the catalyst listed for every alloy furnace
        // recipe.
        registration.addRecipeCatalyst(new ItemStack(CELPBlock.BASIC_ALLOY_FURNACE.get()), AlloyFurnaceCategory.TYPE);
        if (ModList.get().isLoaded("mekanism")) {
            GasJei.catalysts(registration);
        }
        if (ModList.get().isLoaded("mekanismgenerators")) {
            FissionJei.registerCatalysts(registration);
        }
    }

    @Override
    public void onRuntimeAvailable(IJeiRuntime runtime) {
        // Only the JER part needs the runtime; the other parts finish during registration.
        if (ModList.get().isLoaded("jeresources")) {
            JerWorldGenCompat.runtimeAvailable(runtime);
        }
    }
}
