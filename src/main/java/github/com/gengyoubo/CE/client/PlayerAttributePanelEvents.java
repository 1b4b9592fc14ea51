/*
 * Geometry and drawing of the tab column beside an inventory panel. layout works out where the
 * column starts from the panel's position, and renderTab paints one tab at a given place.
 */
package github.com.gengyoubo.CE.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;

/**
 * The side column of tabs at the left edge of the inventory panel.
 */
public final class PlayerAttributePanelEvents {
    private PlayerAttributePanelEvents() {
    }

    /**
     * The column's top-left corner for an inventory screen: a 34-wide tab column just left of the panel, from its top.
     */
    public static Layout layout(Screen screen) {
        // The cast throws for any screen that is not a container screen, so callers must pass one.
        AbstractContainerScreen<?> panel = (AbstractContainerScreen<?>) screen;
        return new Layout(panel.getGuiLeft() - 34, panel.getGuiTop());
    }

    /**
     * Draws a 34 by 22 tab with its label centred; selected tabs are lightest, hovered ones lighter.
     */
    public static void renderTab(GuiGraphics graphics, Font font, int x, int y, Component message, boolean hovered, boolean selected) {
        graphics.m_280509_(x, y, x + 34, y + 22, selected ? 0xFFC6C6C6 : hovered ? 0xFF8B8B8B : 0xFF555555);
        // x + 17 is the middle of the 34-wide tab, and y + 7 puts the text about halfway down the
        // 22-pixel height.
        graphics.m_280653_(font, message, x + 17, y + 7, 0xFFFFFF);
    }

    public record Layout(int buttonX, int buttonY) {
    }
}
