// Stand-in for Mekanism: a screen panel showing lines of text (nothing is drawn here).
package mekanism.client.gui.element;

import java.util.List;
import java.util.function.Supplier;

import mekanism.client.gui.IGuiWrapper;
import net.minecraft.network.chat.Component;

public class GuiInnerScreen extends GuiElement {
    /**
     * Ignores size and text here; Mekanism's panel draws the text.
     */
    public GuiInnerScreen(IGuiWrapper gui, int x, int y, int width, int height, Supplier<List<Component>> text) {
        super(gui, x, y);
    }

    public GuiInnerScreen centerY() {
        return this;
    }
}
