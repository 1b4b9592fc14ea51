/*
 * Draws the reverser's client screen from the tile's synced values, laid out left to right as a
 * WLP bar, input gauge, progress arrow, status text, drain button, output gauge and DLP bar. Side
 * configuration and an energy tab showing the per-second rates sit alongside them. The drain
 * button only sends the button id, and ReverserContainer then toggles draining on the server.
 * LatexBar fills a thin vertical bar by stored energy over ENERGY_CAPACITY.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.world.Screen.MachineGuiStyle;

import java.util.List;
import java.util.Locale;
import java.util.function.IntSupplier;

import mekanism.client.gui.GuiMekanismTile;
import mekanism.client.gui.IGuiWrapper;
import mekanism.client.gui.element.GuiInnerScreen;
import mekanism.client.gui.element.bar.GuiBar;
import mekanism.client.gui.element.button.TranslationButton;
import mekanism.client.gui.element.gauge.GaugeType;
import mekanism.client.gui.element.gauge.GuiGasGauge;
import mekanism.client.gui.element.progress.GuiProgress;
import mekanism.client.gui.element.progress.ProgressType;
import mekanism.client.gui.element.tab.GuiEnergyTab;
import mekanism.client.gui.element.tab.window.GuiSideConfigurationTab;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class ReverserScreen extends GuiMekanismTile<ReverserBlockEntity, ReverserContainer> {
    private static final int TOP = 18;
    private static final int BAR_HEIGHT = 58;
    private GuiSideConfigurationTab<ReverserBlockEntity> sideConfigTab;

    public ReverserScreen(ReverserContainer container, Inventory inventory, Component title) {
        super(container, inventory, title);
        // Makes the screen 12 pixels taller and places the inventory label 94 pixels above the new
        // bottom.
        f_97727_ += 12;
        f_97731_ = f_97727_ - 94;
        dynamicSlots = true;
    }

    @Override
    protected void addGuiElements() {
        super.addGuiElements();
        sideConfigTab = addRenderableWidget(new GuiSideConfigurationTab<>(this, tile, () -> sideConfigTab));
        addRenderableWidget(new GuiEnergyTab(this, () -> List.of(Component.m_237113_(tile.whiteRate() + " WLP/s"),
                Component.m_237113_(tile.darkRate() + " DLP/s"))));
        addRenderableWidget(new LatexBar(this, () -> tile.getTypedEnergyStored(LatexEnergyType.WLP), "WLP", 8, TOP + 1, 0xFFF0F0E8, 0xFFFFFFFF));
        addRenderableWidget(new GuiGasGauge(() -> tile.inputTank, () -> tile.getGasTanks(null), GaugeType.STANDARD, this, 22, 18));
        // Shows 0 while processTicks is still 0, which avoids a NaN from 0 / 0.0.
        addRenderableWidget(new GuiProgress(() -> tile.processTicks() == 0 ? 0.0 : tile.progress() / (double) tile.processTicks(), ProgressType.LARGE_RIGHT, this, 64, 30));
        // Builds the translation key from the status name, so OUTPUT_FULL reads
        // state.changed_extra.reverser.output_full.
        addRenderableWidget(new GuiInnerScreen(this, 46, 44, 84, 16, () -> List.of(Component.m_237115_("state.changed_extra.reverser." + tile.status().name().toLowerCase(Locale.ROOT)))).centerY());
        addRenderableWidget(new TranslationButton(this, 64, 64, 48, 16, () -> "gui.changed_extra.reverser.drain",
                () -> f_96541_.f_91072_.m_105208_(f_97732_.f_38840_, ReverserContainer.DRAIN_BUTTON),
                (element, graphics, mouseX, mouseY) -> displayTooltips(graphics, mouseX, mouseY, Component.m_237115_("gui.changed_extra.reverser.drain_hint")), null));
        addRenderableWidget(new GuiGasGauge(() -> tile.outputTank, () -> tile.getGasTanks(null), GaugeType.STANDARD, this, 136, 18));
        addRenderableWidget(new LatexBar(this, () -> tile.getTypedEnergyStored(LatexEnergyType.DLP), "DLP", 162, TOP + 1, 0xFF3A3446, 0xFF6A6280));
    }

    @Override
    protected void drawForegroundText(GuiGraphics graphics, int mouseX, int mouseY) {
        renderTitleText(graphics);
        drawString(graphics, f_169604_, f_97730_, f_97731_, titleTextColor());
        super.drawForegroundText(graphics, mouseX, mouseY);
    }

    /**
     * A 4-pixel-wide energy bar with a 1-pixel highlight stripe on its left edge.
     */
    private static final class LatexBar extends GuiBar<GuiBar.IBarInfoHandler> {
        private final int color;
        private final int lit;

        LatexBar(IGuiWrapper gui, IntSupplier stored, String unit, int x, int y, int color, int lit) {
            super(BAR, gui, new IBarInfoHandler() {
                @Override
                public double getLevel() { return stored.getAsInt() / (double) ReverserBlockEntity.ENERGY_CAPACITY; }

                @Override
                public Component getTooltip() { return MachineGuiStyle.amount(stored.getAsInt(), ReverserBlockEntity.ENERGY_CAPACITY, unit); }
            }, x, y, 4, BAR_HEIGHT, false);
            this.color = color;
            this.lit = lit;
        }

        @Override
        protected void renderBarOverlay(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks, double level) {
            // Height scales with level over the 58-pixel bar, so 50000 of 100000 gives about 29
            // pixels, and an empty store draws nothing.
            int height = calculateScaled(level, BAR_HEIGHT);
            if (height <= 0) return;
            int x = m_252754_() + 1;
            // The fill grows upward from the bar's inner bottom edge, 1 pixel inside its border.
            int bottom = m_252907_() + 1 + BAR_HEIGHT;
            graphics.m_280509_(x, bottom - height, x + 4, bottom, color);
            graphics.m_280509_(x, bottom - height, x + 1, bottom, lit);
        }
    }
}
