// Stand-in for Mekanism Generators: the mod, registering its reactor blocks and their block entity type.
package mekanism.generators.common;

import mekanism.generators.common.registries.GeneratorsBlocks;
import mekanism.generators.common.registries.GeneratorsTileEntityTypes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("mekanismgenerators")
public class MekanismGenerators {
    public MekanismGenerators() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        GeneratorsBlocks.BLOCKS.register(bus);
        GeneratorsTileEntityTypes.TILE_ENTITY_TYPES.register(bus);
    }
}
