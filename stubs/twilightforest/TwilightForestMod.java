// Stand-in for Twilight Forest: the mod itself (so it counts as loaded), registering its blocks, items, block entities, entities and sounds.
package twilightforest;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import twilightforest.init.TFBlockEntities;
import twilightforest.init.TFBlocks;
import twilightforest.init.TFEntities;
import twilightforest.init.TFItems;
import twilightforest.init.TFSounds;

@Mod("twilightforest")
public class TwilightForestMod {
    public TwilightForestMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        TFBlocks.BLOCKS.register(bus);
        TFItems.ITEMS.register(bus);
        TFBlockEntities.BLOCK_ENTITIES.register(bus);
        TFEntities.ENTITIES.register(bus);
        TFSounds.SOUNDS.register(bus);
    }
}
