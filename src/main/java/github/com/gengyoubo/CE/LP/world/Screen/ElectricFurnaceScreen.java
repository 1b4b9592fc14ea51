/*
 * Draws the electric furnace container screen, a 176 by 166 panel with a progress bar and an LP
 * energy bar whose fill comes from ElectricFurnaceMenu getters on every frame. Hovering either
 * bar's rectangle shows a tooltip with the same values as text. The render pass runs in a fixed
 * order so those tooltips land on top, and key handling intercepts Escape before the inherited
 * handler sees it.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.world.Menu.ElectricFurnaceMenu;
import github.com.gengyoubo.CE.util.AmountFormat;

import java.util.HashMap;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class ElectricFurnaceScreen extends AbstractContainerScreen<ElectricFurnaceMenu> {
    private static final HashMap<String, Object> guistate = ElectricFurnaceMenu.guistate;

    private static final ResourceLocation texture = MachineGuiStyle.texture("electric_furnace");

    public ElectricFurnaceScreen(ElectricFurnaceMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // The order matters: this call, then the inherited render, then m_280072_, with the custom
        // tooltips after all three so they are drawn over everything else.
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
        // Offsets 8,62 and size 160 by 4 match the energy bar drawn in m_7286_, so this tooltip
        // follows that bar; moving one means moving the other.
        if (this.m_6774_(8, 62, 160, 4, mouseX, mouseY)) {
            guiGraphics.m_280557_(this.f_96547_,
                    MachineGuiStyle.amount(this.f_97732_.getEnergyStored(), this.f_97732_.getMaxEnergyStored(), "LP"),
                    mouseX, mouseY);
        }
        if (this.m_6774_(70, 38, 36, 6, mouseX, mouseY)) {
            // Progress values are in ticks; dividing by 20 gives seconds at one decimal, and
            // Locale.ROOT keeps the separator a dot, e.g. 30 of 200 ticks becomes 1.5 and 10.0
            // before AmountFormat joins them.
            String time = AmountFormat.format(
                    String.format(Locale.ROOT, "%.1f", f_97732_.getProgress() / 20d),
                    String.format(Locale.ROOT, "%.1f", f_97732_.getMaxProgress() / 20d));
            // Reuses the alloy furnace's time translation key.
            guiGraphics.m_280557_(this.f_96547_, Component.m_237110_("gui.changed_extra.alloy_furnace.time", time),
                    mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        MachineGuiStyle.panel(guiGraphics, texture, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        // Both bars are placed relative to the panel corner; the progress bar's rectangle is the
        // same one tested for the time tooltip.
        MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 70, this.f_97736_ + 38, 36, 6, this.f_97732_.getProgress(),
                this.f_97732_.getMaxProgress(), -22720);
        MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 8, this.f_97736_ + 62, 160, 4, this.f_97732_.getEnergyStored(),
                this.f_97732_.getMaxEnergyStored(), -16734040);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes the container
        if (keyCode == 256) {
            // Both f_96541_ and its f_91074_ are null-checked, and the key is reported as handled
            // either way, so Escape never reaches the superclass handler.
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_6915_();
            }
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Title at 8,6 and the second label at a fixed y of 72, just below the energy bar that
        // spans y 62 to 66.
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, -1, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, 72, -13158601,
                false);
    }

}
