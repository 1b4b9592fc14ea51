// Stand-in for Changed: its accessory button on the survival inventory screen (the screen it opens is not stood in).
package net.ltxprogrammer.changed.client;

import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "changed", value = Dist.CLIENT)
public class InventoryButtonEvents {
    @SubscribeEvent
    public static void init(ScreenEvent.Init.Post event) {
        if (event.getScreen() instanceof InventoryScreen screen) {
            event.addListener(new ImageButton(screen.getGuiLeft() + 26, screen.getGuiTop() + 8, 20, 18, 0, 0,
                    new ResourceLocation("changed", "textures/gui/basic_player_info.png"), button -> {
                    }));
        }
    }
}
