// Stand-in for Mekanism: the mod itself, registering its gases, the blocks the code names and the serializers of the
// machine recipes the mod's data holds.
package mekanism.common;

import mekanism.api.recipes.ChemicalInfuserRecipe;
import mekanism.api.recipes.RotaryRecipe;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.registries.MekanismGases;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("mekanism")
public class Mekanism {
    /**
     * Registers only these here; Mekanism's constructor also sets up its other registries, configs
     * and network.
     */
    public Mekanism() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        MekanismGases.GASES.register(bus);
        MekanismBlocks.BLOCKS.register(bus);
        MekanismBlocks.TILE_ENTITY_TYPES.register(bus);
        DeferredRegister<RecipeSerializer<?>> serializers = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "mekanism");
        serializers.register("rotary", () -> RotaryRecipe.SERIALIZER);
        serializers.register("chemical_infusing", () -> ChemicalInfuserRecipe.SERIALIZER);
        serializers.register(bus);
    }
}
