// Stand-in for Mekanism: a gauge of a gas tank (nothing is drawn here).
package mekanism.client.gui.element.gauge;

import java.util.List;
import java.util.function.Supplier;

import mekanism.api.chemical.gas.IGasTank;
import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;

public class GuiGasGauge extends GuiElement {
    /**
     * Ignores its tanks here; Mekanism's gauge draws the tank.
     */
    public GuiGasGauge(Supplier<IGasTank> tank, Supplier<List<IGasTank>> tanks, GaugeType type, IGuiWrapper gui, int x, int y) {
        super(gui, x, y);
    }
}
