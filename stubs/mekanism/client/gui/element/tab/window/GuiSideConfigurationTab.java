// Stand-in for Mekanism: the tab opening a machine's side configuration window (nothing is drawn here).
package mekanism.client.gui.element.tab.window;

import java.util.function.Supplier;

import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiElement;
import mekanism.common.tile.interfaces.ISideConfiguration;
import net.minecraft.world.level.block.entity.BlockEntity;

public class GuiSideConfigurationTab<TILE extends BlockEntity & ISideConfiguration> extends GuiElement {
    public GuiSideConfigurationTab(IGuiWrapper gui, TILE tile, Supplier<GuiSideConfigurationTab<TILE>> self) {
        // Opens nothing here; Mekanism's tab opens the side configuration window.
        super(gui, 0, 0);
    }
}
