// Stand-in for Tinkers' Construct: the mod: smeltery and foundry blocks, two fluids and its recipe serializers.
package slimeknights.tconstruct;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import slimeknights.tconstruct.library.recipe.entitymelting.EntityMeltingRecipe;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipe;
import slimeknights.tconstruct.smeltery.block.component.SearedTankBlock;
import slimeknights.tconstruct.smeltery.block.controller.ControllerBlock;

@Mod("tconstruct")
public class TConstruct {
    public TConstruct() {
        DeferredRegister<Block> blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, "tconstruct");
        DeferredRegister<Fluid> fluids = DeferredRegister.create(ForgeRegistries.FLUIDS, "tconstruct");
        DeferredRegister<RecipeSerializer<?>> serializers = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "tconstruct");
        // Each kind gets bricks, a 4000 mB fuel tank and a controller, with no block items;
        // Tinkers' Construct registers many more blocks, each with an item.
        for (String[] kind : new String[][] {{"seared", "smeltery"}, {"scorched", "foundry"}}) {
            blocks.register(kind[0] + "_bricks", () -> new Block(Properties.m_284310_()));
            blocks.register(kind[0] + "_fuel_tank", () -> new SearedTankBlock(Properties.m_284310_(), 4000));
            blocks.register(kind[1] + "_controller", () -> new ControllerBlock(Properties.m_284310_()));
        }
        // Bare fluids, without the buckets Tinkers' Construct gives these.
        fluids.register("blazing_blood", Fluid::new);
        fluids.register("molten_iron", Fluid::new);
        serializers.register("melting", () -> MeltingRecipe.SERIALIZER);
        serializers.register("melting_fuel", () -> MeltingFuel.SERIALIZER);
        serializers.register("entity_melting", () -> EntityMeltingRecipe.SERIALIZER);
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        blocks.register(bus);
        fluids.register(bus);
        serializers.register(bus);
    }
}
