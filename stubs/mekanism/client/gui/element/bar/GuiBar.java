// Stand-in for Mekanism: a bar showing the level its handler gives (nothing is drawn here).
package mekanism.client.gui.element.bar;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public abstract class GuiBar<H extends GuiBar.IBarInfoHandler> extends GuiElement {
    public static final ResourceLocation BAR = new ResourceLocation("mekanism", "gui/bar/base.png");

    /**
     * Ignores the texture, handler and size in this stub; Mekanism's bar draws the handler's level
     * and tooltip.
     */
    protected GuiBar(ResourceLocation texture, IGuiWrapper gui, H handler, int x, int y, int width, int height, boolean horizontal) {
        super(gui, x, y);
    }

    protected abstract void renderBarOverlay(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, double level);

    protected int calculateScaled(double level, int scale) {
        return (int) Math.round(level * scale);
    }

    public interface IBarInfoHandler {
        double getLevel();

        Component getTooltip();
    }
}
