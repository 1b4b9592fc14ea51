// Stand-in for Ponder: the mod itself (so it counts as loaded); on the client it registers the scenes of the plugins
// mods added once loading is complete.
package net.createmod.ponder;

import net.createmod.ponder.foundation.PonderIndex;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("ponder")
public class Ponder {
    public Ponder() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener((FMLLoadCompleteEvent event) -> {
            if (ModLoader.side() == Dist.CLIENT) {
                PonderIndex.registerAll();
            }
        });
    }
}
