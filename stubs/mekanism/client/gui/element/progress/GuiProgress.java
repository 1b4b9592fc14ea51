// Stand-in for Mekanism: a progress arrow (nothing is drawn here).
package mekanism.client.gui.element.progress;

import java.util.function.DoubleSupplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

public class GuiProgress extends GuiElement {
    /**
     * Draws no progress here, unlike Mekanism's.
     */
    public GuiProgress(DoubleSupplier progress, ProgressType type, IGuiWrapper gui, int x, int y) {
        super(gui, x, y);
    }
}
