/*
 * Draws the client view of the latex creative craft-table menu: a textured panel with a progress
 * bar and an energy bar, both read from the menu on every frame, plus hover tooltips that give
 * their numbers. The render override draws the background, then the inherited container content
 * and slot tooltip, then tests the two bar rectangles. The bar drawing and the hover checks use
 * the same panel-relative rectangles, so moving a bar means changing both places.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.world.Menu.LatexCreativeExtranalbodyCraftTableMenu;
import github.com.gengyoubo.CE.util.AmountFormat;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class LatexCreativeExtranalbodyCraftTableScreen extends AbstractContainerScreen<LatexCreativeExtranalbodyCraftTableMenu> {
    private static final ResourceLocation TEXTURE = MachineGuiStyle.texture("latex_creative_extranalbody_craft_table");

    public LatexCreativeExtranalbodyCraftTableScreen(LatexCreativeExtranalbodyCraftTableMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 178;
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        this.m_280072_(guiGraphics, mouseX, mouseY);
        // The hover check takes panel-relative coordinates; this rectangle is the one the energy
        // bar is drawn in at f_97735_ + 8, f_97736_ + 76.
        if (this.m_6774_(8, 76, 160, 4, mouseX, mouseY)) {
            guiGraphics.m_280557_(this.f_96547_, MachineGuiStyle.amount(this.f_97732_.getEnergyStored(), this.f_97732_.getMaxEnergyStored(), "LP"), mouseX, mouseY);
        }
        if (this.m_6774_(76, 40, 40, 6, mouseX, mouseY)) {
            // Both values are divided by 20.0 and printed with one decimal under Locale.ROOT, so
            // the separator is always a dot whatever the default locale; progress 50 of 200 gives
            // "2.5" and "10.0".
            String time = AmountFormat.format(String.format(Locale.ROOT, "%.1f", this.f_97732_.getProgress() / 20.0D), String.format(Locale.ROOT, "%.1f", this.f_97732_.getMaxProgress() / 20.0D));
            guiGraphics.m_280557_(this.f_96547_, Component.m_237110_("gui.changed_extra.alloy_furnace.time", time), mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        MachineGuiStyle.panel(guiGraphics, TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        // Each bar takes its value and maximum straight from the menu; the progress bar sits in
        // the rectangle the time tooltip checks.
        MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 76, this.f_97736_ + 40, 40, 6, this.f_97732_.getProgress(), this.f_97732_.getMaxProgress(), 0xFF5FE3B1);
        MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 8, this.f_97736_ + 76, 160, 4, this.f_97732_.getEnergyStored(), this.f_97732_.getMaxEnergyStored(), 0xFF00A8A8);
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 5, 0xFFFFFFFF, false);
        guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, 85, 0xFF373737, false);
    }
}
