/*
 * Client side of the latex camp. It registers the campfire menu screen and hides entities flagged
 * changed_extra_camp_hidden by cancelling their render. It also applies two CampNetwork packet
 * types. Snapshot packets replace the open campfire menu's view and refresh its screen, while
 * Visibility packets set the hidden flag that render reads.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class CampClient {
    static void initialize(IEventBus bus) {
        bus.addListener(CampClient::setup);
        // Registering the class binds the static @SubscribeEvent render method on the Forge bus.
        MinecraftForge.EVENT_BUS.register(CampClient.class);
    }

    @SubscribeEvent
    public static void render(RenderLivingEvent.Pre<?, ?> event) {
        if (event.getEntity().getPersistentData().m_128471_("changed_extra_camp_hidden")) event.setCanceled(true);
    }

    private static void setup(FMLClientSetupEvent event) {
        // Screen registration is queued through enqueueWork instead of running directly inside the
        // setup event.
        event.enqueueWork(() -> MenuScreens.m_96206_(LatexCampfireCompat.MENU.get(), (menu, inventory, title) ->
                new LatexCampfireScreen(menu, inventory, title)));
    }

    static void snapshot(CampNetwork.Snapshot packet) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // The packet is dropped unless the open menu is a LatexCampfireMenu whose id matches
        // packet.menu() and a view is present, so a packet for a menu that is no longer open
        // changes nothing.
        if (player != null && player.f_36096_ instanceof LatexCampfireMenu menu
                && menu.f_38840_ == packet.menu() && packet.view() != null) {
            menu.view = packet.view();
            if (Minecraft.m_91087_().f_91080_ instanceof LatexCampfireScreen screen) screen.refresh();
        }
    }

    static void visibility(CampNetwork.Visibility packet) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) return;
        Entity entity = level.m_6815_(packet.entity());
        // The UUID check drops the packet when the entity found under that numeric id is a
        // different entity.
        if (entity != null && entity.m_20148_().equals(packet.id()))
            entity.getPersistentData().m_128379_("changed_extra_camp_hidden", packet.hidden());
    }
}
