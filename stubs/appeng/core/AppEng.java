// Stand-in for AE2: the mod: it registers its energy cell and fluid cells, and ticks its grids on the server.
package appeng.core;

import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;
import appeng.me.Grid;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("ae2")
public class AppEng {
    public AppEng() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        AEBlocks.BLOCKS.register(bus);
        AEBlocks.BLOCK_ENTITIES.register(bus);
        AEItems.ITEMS.register(bus);
        MinecraftForge.EVENT_BUS.addListener((TickEvent.ServerTickEvent event) -> {
            if (event.phase == TickEvent.Phase.START) {
                Grid.tickAll();
            }
        });
    }
}
