// Stand-in for Mekanism: a widget of a Mekanism screen, at its place on the screen's panel.
package mekanism.client.gui.element;

import mekanism.client.gui.IGuiWrapper;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class GuiElement extends AbstractWidget {
    private final int x;
    private final int y;

    protected GuiElement(IGuiWrapper gui, int x, int y) {
        super(Component.m_237119_());
        this.x = x;
        this.y = y;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public interface IHoverable {
        void onHover(GuiElement element, GuiGraphics graphics, int mouseX, int mouseY);
    }
}
