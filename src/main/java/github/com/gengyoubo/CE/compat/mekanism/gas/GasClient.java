/*
 * Client-side setup for the gas content. It binds the reverser container type to ReverserScreen
 * during client setup, and it gives the gas pipe's tile type Mekanism's pressurized tube renderer
 * so the pipe draws like a Mekanism tube.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import mekanism.client.render.transmitter.RenderPressurizedTube;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

final class GasClient {
    static void initialize(IEventBus bus) {
        // enqueueWork defers the screen binding to the main thread, because the setup event may be
        // handled in parallel.
        bus.addListener((FMLClientSetupEvent event) -> event.enqueueWork(() -> MenuScreens.m_96206_(
                GasCompat.REVERSER_CONTAINER.get(),
                (container, inventory, title) -> new ReverserScreen(container, inventory, title)
        )));
        bus.addListener((EntityRenderersEvent.RegisterRenderers event) -> event.registerBlockEntityRenderer(
                GasCompat.GAS_PIPE_TILE.get(),
                RenderPressurizedTube::new
        ));
    }

    private GasClient() {
    }
}
