// Stand-in for Mekanism: a side tab with lines about energy (nothing is drawn here).
package mekanism.client.gui.element.tab;

import java.util.List;
import java.util.function.Supplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import net.minecraft.network.chat.Component;

public class GuiEnergyTab extends GuiElement {
    public GuiEnergyTab(IGuiWrapper gui, Supplier<List<Component>> info) {
        // Ignores its info here; Mekanism's tab shows the lines.
        super(gui, 0, 0);
    }
}
