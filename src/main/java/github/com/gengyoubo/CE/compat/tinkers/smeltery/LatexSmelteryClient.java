/*
 * Client setup that registers the Tinkers tank renderer for the latex fuel tank block entity on
 * the given mod bus. It also hooks LatexSmelteryClientChecks.tick onto the Forge event bus, but
 * only when the system property changed_extra.verifyLatexTinkersClient is true.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;

import slimeknights.tconstruct.smeltery.client.render.TankBlockEntityRenderer;

public final class LatexSmelteryClient {
    private LatexSmelteryClient() {
    }

    public static void initialize(IEventBus bus) {
        bus.addListener((EntityRenderersEvent.RegisterRenderers event) ->
                event.registerBlockEntityRenderer(LatexSmelteryCompat.TANK_ENTITY.get(), TankBlockEntityRenderer::new));
        if (Boolean.getBoolean("changed_extra.verifyLatexTinkersClient")) {
            MinecraftForge.EVENT_BUS.addListener(LatexSmelteryClientChecks::tick);
        }
    }
}
