// Stand-in for Mekanism: a widget of a Mekanism screen, at its place on the screen's panel.
package mekanism.client.gui.element;

import mekanism.client.gui.IGuiWrapper;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class GuiElement extends AbstractWidget {
    protected GuiElement(IGuiWrapper gui, int x, int y) {
        // Zero-sized here, and x, y are used as given; Mekanism places elements relative to their
        // screen.
        super(x, y, 0, 0, Component.m_237119_());
    }

    public interface IHoverable {
        void onHover(GuiElement element, GuiGraphics graphics, int mouseX, int mouseY);
    }
}
