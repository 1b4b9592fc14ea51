/*
 * Client side of the latex spear's jab. An attack key press while holding the spear in the main
 * hand is cancelled and turned into a jab request. The request sends a packet to the server and
 * starts the cooldown locally, but only when the player is not a spectator, not using an item and
 * not on cooldown. A nested class registers a "charging" model property that picks the spear's
 * model stage from how long it has been in use.
 */
package github.com.gengyoubo.CE.client;

import github.com.gengyoubo.CE.LP.network.CENetwork;
import github.com.gengyoubo.CE.LP.network.packet.SpearJabPacket;
import github.com.gengyoubo.CE.init.CEItem;
import github.com.gengyoubo.CE.item.LatexSpearItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "changed_extra", value = Dist.CLIENT)
public final class LatexSpearClient {
    @SubscribeEvent
    public static void attack(InputEvent.InteractionKeyMappingTriggered event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (!event.isAttack() || player == null || !player.m_21205_().m_150930_(CEItem.LATEX_SPEAR.get())) return;
        // Cancelling stops the normal attack, and setSwingHand(false) suppresses the default arm
        // swing.
        event.setCanceled(true);
        event.setSwingHand(false);
        requestJab();
    }

    public static void requestJab() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_5833_() || !player.m_21205_().m_150930_(CEItem.LATEX_SPEAR.get())) return;
        // A jab is refused while an item is in use, such as a charging spear, or while the spear's
        // cooldown runs.
        boolean ready = !player.m_6117_() && !player.m_36335_().m_41519_(CEItem.LATEX_SPEAR.get());
        if (ready) {
            CENetwork.INSTANCE.sendToServer(new SpearJabPacket());
            player.m_36334_();
            // The cooldown is set locally right away, so quick repeat clicks are refused before
            // the server replies.
            player.m_36335_().m_41524_(CEItem.LATEX_SPEAR.get(), LatexSpearItem.JAB_COOLDOWN);
        }
    }

    @Mod.EventBusSubscriber(modid = "changed_extra", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static final class Models {
        @SubscribeEvent
        public static void setup(FMLClientSetupEvent event) {
            // enqueueWork runs the registration on the main thread instead of the parallel setup
            // thread.
            event.enqueueWork(() -> ItemProperties.register(CEItem.LATEX_SPEAR.get(), ResourceLocation.fromNamespaceAndPath("changed_extra", "charging"),
                (stack, level, entity, seed) -> {
                    // Returns 0 unless this exact stack is the one being used.
                    if (entity == null || !entity.m_6117_() || entity.m_21211_() != stack) return 0.0F;
                    // Ticks of use minus 11. After 70 ticks this is 59, above 55, giving stage 2.
                    // After 145 ticks it is 134, above 133, giving stage 3. Below 11 it is
                    // negative, giving stage 1.
                    int ticks = stack.m_41779_() - entity.m_21212_() - 11;
                    if (ticks > 133) return 3.0F;
                    return ticks > 55 ? 2.0F : 1.0F;
                }));
        }
    }
}
