// Stand-in for Mekanism: the screen of a Mekanism block entity's menu; its elements are its widgets, and its
// foreground shows the texts it draws.
package mekanism.client.gui;

import java.util.List;

import mekanism.common.inventory.container.tile.MekanismTileContainer;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public abstract class GuiMekanismTile<TILE extends TileEntityMekanism, CONTAINER extends MekanismTileContainer<TILE>> extends AbstractContainerScreen<CONTAINER>
        implements IGuiWrapper {
    protected final TILE tile;
    protected boolean dynamicSlots;

    protected GuiMekanismTile(CONTAINER container, Inventory inventory, Component title) {
        super(container, inventory, title);
        tile = container.getTileEntity();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        addGuiElements();
    }

    protected void addGuiElements() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        return m_142416_(widget);
    }

    /**
     * Draws no background here, where Mekanism draws the window and its elements' backgrounds.
     */
    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        drawForegroundText(graphics, mouseX, mouseY);
    }

    protected void drawForegroundText(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    protected void renderTitleText(GuiGraphics graphics) {
        drawString(graphics, f_96539_, f_97728_, f_97729_, titleTextColor());
    }

    protected int drawString(GuiGraphics graphics, Component text, int x, int y, int color) {
        return graphics.m_280614_(f_96547_, text, x, y, color, false);
    }

    protected int titleTextColor() {
        return 0x404040;
    }

    public void displayTooltips(GuiGraphics graphics, int mouseX, int mouseY, Component... tooltips) {
        graphics.m_280666_(f_96547_, List.of(tooltips), mouseX, mouseY);
    }
}
