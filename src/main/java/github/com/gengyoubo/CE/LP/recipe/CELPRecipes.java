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

    public static final RecipeType<AlloyFurnaceRecipe> ALLOY_FURNACE_TYPE = RecipeType.simple(ResourceLocation.fromNamespaceAndPath("changed_extra", "alloy_furnace"));

    static {
        TYPES.register("alloy_furnace", () -> ALLOY_FURNACE_TYPE);
    }

    public static final RegistryObject<RecipeSerializer<?>> ALLOY_FURNACE_SERIALIZER = SERIALIZERS.register("alloy_furnace", AlloyFurnaceRecipe.Serializer::new);
    public static final RegistryObject<RecipeSerializer<?>> DAMAGE_TOOL_SHAPED_SERIALIZER = SERIALIZERS.register("damage_tool_shaped",
            DamageToolShapedRecipe.Serializer::new);
}
