/*
 * Client-side Forge event handlers for the inventory and creative inventory screens. After a
 * screen is built, a skills tab button is added to it, and when Curios is loaded the accessory
 * image button, found by its texture, is removed. The skill button and accessory button are then
 * placed under the attribute panel's layout position, and placed again before every render and
 * every mouse press. Logging out also calls the client flight hook with null and zero.
 */
package github.com.gengyoubo.CE.client;

import github.com.gengyoubo.CE.mixins.ImageButtonAccessor;
import github.com.gengyoubo.CE.skill.LatexSkills;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

/**
 * Texture that marks the accessory button. Matching on it lets the code find a button this class
 * did not create.
 */
@Mod.EventBusSubscriber(modid = "changed_extra", value = Dist.CLIENT)
public final class LatexSkillScreenEvents {
    private static final ResourceLocation ACCESSORY_ICON = ResourceLocation.fromNamespaceAndPath("changed", "textures/gui/basic_player_info.png");
    private static final boolean CURIOS = ModList.get().isLoaded("curios");

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        LatexSkills.applyClientFlight(null, 0.0d);
    }

    /**
     * Lowest priority runs this after other handlers of the same event, so buttons they add are
     * already present to be found and moved.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void init(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (!(screen instanceof InventoryScreen) && !(screen instanceof CreativeModeInventoryScreen)) return;
        event.addListener(new SkillButton(screen));
        if (CURIOS) {
            // With Curios loaded, the accessory button is removed from the screen
            for (GuiEventListener child : List.copyOf(screen.m_6702_())) {
                if (child instanceof ImageButton button && ACCESSORY_ICON.equals(((ImageButtonAccessor) button).changed_extra$getResourceLocation())) {
                    event.removeListener(child);
                }
            }
        }
        updateSideButtons(screen);
    }

    @SubscribeEvent
    public static void beforeRender(ScreenEvent.Render.Pre event) {
        updateSideButtons(event.getScreen());
    }

    @SubscribeEvent
    public static void beforeClick(ScreenEvent.MouseButtonPressed.Pre event) {
        updateSideButtons(event.getScreen());
    }

    private static void updateSideButtons(Screen screen) {
        if (!(screen instanceof InventoryScreen) && !(screen instanceof CreativeModeInventoryScreen)) return;
        PlayerAttributePanelEvents.Layout layout = PlayerAttributePanelEvents.layout(screen);
        for (GuiEventListener child : screen.m_6702_()) {
            if (child instanceof SkillButton button) {
                // The skill tab sits 26 below the layout's button anchor, and the accessory button
                // 52 below it.
                button.m_264152_(layout.buttonX(), layout.buttonY() + 26);
            } else if (child instanceof ImageButton button && ACCESSORY_ICON.equals(((ImageButtonAccessor) button).changed_extra$getResourceLocation())) {
                // Centres the accessory button in the tab's 34-wide column. For a 20-wide button
                // the offset is (34 - 20) / 2 = 7.
                button.m_264152_(layout.buttonX() + ((34 - button.m_5711_()) / 2), layout.buttonY() + 52);
            }
        }
    }

    /**
     * A 34x22 tab created at 0,0 and moved by updateSideButtons. Pressing it opens the skill
     * screen, passing the current inventory screen as parent.
     */
    private static final class SkillButton extends Button {
        private SkillButton(Screen parent) {
            super(0, 0, 34, 22, Component.m_237115_("screen.changed_extra.skills.button"),
                button -> Minecraft.m_91087_().m_91152_(new LatexSkillScreen(parent)), narration -> narration.get());
        }

        @Override
        protected void m_87963_(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            // Draws itself through the shared panel tab renderer instead of the default button
            // look, passing its position, label and hover state.
            PlayerAttributePanelEvents.renderTab(graphics, Minecraft.m_91087_().f_91062_, m_252754_(), m_252907_(), m_6035_(), m_198029_(), false);
        }
    }
}
