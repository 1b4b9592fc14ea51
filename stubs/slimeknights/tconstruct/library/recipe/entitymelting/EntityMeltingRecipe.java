// Stand-in for Tinkers' Construct: the fluid a smeltery draws from kinds of living entities, and the damage it deals.
package slimeknights.tconstruct.library.recipe.entitymelting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.mantle.recipe.ICustomOutputRecipe;
import slimeknights.mantle.recipe.helper.FluidOutput;
import slimeknights.mantle.recipe.helper.LoadableRecipeSerializer;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;

public record EntityMeltingRecipe(ResourceLocation id, List<EntityType<?>> entities, FluidOutput output, int getDamage) implements ICustomOutputRecipe<Container> {
    public static final RecipeSerializer<EntityMeltingRecipe> SERIALIZER = new LoadableRecipeSerializer<>((id, json) -> {
        List<EntityType<?>> entities = new ArrayList<>();
        // Entity types come only from an "entities" array of ids here; Tinkers' Construct reads an
        // "entity" ingredient that also takes tags.
        json.getAsJsonArray("entities").forEach(entity -> entities.add(ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(entity.getAsString()))));
        return new EntityMeltingRecipe(id, entities, FluidOutput.fromJson(json.getAsJsonObject("result")), json.get("damage").getAsInt());
    });

    public boolean matches(EntityType<?> type) {
        return entities.contains(type);
    }

    public FluidStack getOutput(LivingEntity entity) {
        return output.get();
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
        return TinkerRecipeTypes.ENTITY_MELTING.get();
    }
}
