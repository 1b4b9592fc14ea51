/*
 * On the client, registers Mekanism's fission reactor renderer for every block entity type in
 * FissionCompat.TILES when the renderer event fires.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import mekanism.generators.client.render.RenderFissionReactor;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;

final class FissionClient {

    static void initialize(IEventBus bus) {
        bus.addListener((EntityRenderersEvent.RegisterRenderers event) -> FissionCompat.TILES
                .values().forEach(type -> event.registerBlockEntityRenderer(type.get(),
                RenderFissionReactor::new)));
    }

    private FissionClient() {
    }
}
