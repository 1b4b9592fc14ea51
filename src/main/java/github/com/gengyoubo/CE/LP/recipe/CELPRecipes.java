/*
 * Holds the deferred registers for recipe types and serializers under the "changed_extra"
 * namespace, with entries for the alloy furnace, ingot filler, latex purifying and damage-tool
 * shaped recipes. Recipe types are built eagerly as constants and then handed to the register.
 * Serializers exist only as RegistryObjects, resolved after registration.
 */
package github.com.gengyoubo.CE.LP.recipe;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The LP recipe type and serializers.
 */
public class CELPRecipes {
    public static final DeferredRegister<RecipeType<?>> TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "changed_extra");
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "changed_extra");

    /**
     * Created here rather than inside the register, so recipe classes can return this exact
     * instance from their type method without calling get(); the supplier registered below returns
     * the same object.
     */
    public static final RecipeType<AlloyFurnaceRecipe> ALLOY_FURNACE_TYPE = RecipeType.simple(ResourceLocation.fromNamespaceAndPath("changed_extra", "alloy_furnace"));

    public static final RecipeType<IngotFillerRecipe> INGOT_FILLER_TYPE = RecipeType.simple(ResourceLocation.fromNamespaceAndPath("changed_extra", "ingot_filler"));
    public static final RecipeType<LatexPurifyingRecipe> LATEX_PURIFYING_TYPE = RecipeType.simple(
            ResourceLocation.fromNamespaceAndPath("changed_extra", "latex_purifying"));

    static {
        // This block runs after TYPES and the three type constants are set, since static
        // initialisers run in textual order.
        TYPES.register("alloy_furnace", () -> ALLOY_FURNACE_TYPE);
        TYPES.register("ingot_filler", () -> INGOT_FILLER_TYPE);
        TYPES.register("latex_purifying", () -> LATEX_PURIFYING_TYPE);
    }

    /**
     * These names must match the type names that recipe JSON uses, and get() on these entries only
     * works once SERIALIZERS has been registered.
     */
    public static final RegistryObject<RecipeSerializer<?>> ALLOY_FURNACE_SERIALIZER = SERIALIZERS.register("alloy_furnace", AlloyFurnaceRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<?>> DAMAGE_TOOL_SHAPED_SERIALIZER = SERIALIZERS.register("damage_tool_shaped",
            DamageToolShapedRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<?>> INGOT_FILLER_SERIALIZER = SERIALIZERS.register("ingot_filler", IngotFillerRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<?>> LATEX_PURIFYING_SERIALIZER = SERIALIZERS.register("latex_purifying",
            LatexPurifyingRecipe.Serializer::new);
}
