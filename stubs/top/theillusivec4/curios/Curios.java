// Stand-in for Curios: the mod itself (so it counts as loaded); it reloads its slot data and ticks the curios players wear.
package top.theillusivec4.curios;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.capability.CurioInventory;
import top.theillusivec4.curios.common.data.CuriosEntityManager;
import top.theillusivec4.curios.common.data.CuriosSlotManager;

@Mod("curios")
public class Curios {
    public Curios() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, AddReloadListenerEvent.class, event -> {
            event.addListener(CuriosSlotManager.SERVER);
            event.addListener(CuriosEntityManager.SERVER);
        });
        // Only players' curios tick here, at the end of the player tick, while Curios ticks the
        // curios of every living entity.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.PlayerTickEvent.class, event -> {
            if (event.phase == TickEvent.Phase.END) {
                CuriosApi.getCuriosInventory(event.player).ifPresent(curios -> ((CurioInventory) curios).tick());
            }
        });
    }
}
