/*
 * Draws the ingot filler container screen: a fluid tank gauge, a progress bar and an LP energy bar
 * read from IngotFillerMenu getters on every frame, each with a hover tooltip. Setup adds a clear
 * button, and a warning button whose tooltip lists recipe errors, but only if the menu had errors
 * when setup ran. The screen keeps no state of its own beyond the fixed panel size and label
 * position.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.world.Menu.IngotFillerMenu;
import github.com.gengyoubo.CE.util.AmountFormat;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.fluids.FluidStack;

public final class IngotFillerScreen extends AbstractContainerScreen<IngotFillerMenu> {
    private static final ResourceLocation TEXTURE = MachineGuiStyle.texture("ingot_filler");

    public IngotFillerScreen(IngotFillerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Read back in m_280003_ as the y of the second label, placing it at 74.
        this.f_97731_ = 74;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The press passes the menu's f_38840_ and id 0 to f_96541_.f_91072_; the menu decides
        // what clearing does.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.changed_extra.ingot_filler.clear"), button ->
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0)).m_252987_(this.f_97735_ + 132, this.f_97736_ + 5, 36, 16)
                .m_257505_(Tooltip.m_257550_(
                        Component.m_237115_("gui.changed_extra.ingot_filler.clear_hint"))).m_253136_());
        // Checked only when m_7856_ runs, so errors reported later add no button until setup runs
        // again. Its press does nothing; it exists to carry the error tooltip.
        if (!this.f_97732_.getRecipeErrors().isEmpty()) {
            m_142416_(Button.m_253074_(Component.m_237113_("!"), button -> { }).m_252987_(this.f_97735_ + 114,
                            this.f_97736_ + 5, 16, 16)
                    .m_257505_(Tooltip.m_257550_(
                            Component.m_237110_("gui.changed_extra.ingot_filler.recipe_errors", this.f_97732_.getRecipeErrors())))
                    .m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
        // Same rectangle as the energy bar below, with the LP-per-second rate added under the
        // amount.
        if (this.m_6774_(8, 66, 160, 4, mouseX, mouseY)) {
            graphics.m_280666_(this.f_96547_, List.of(
                    MachineGuiStyle.amount(f_97732_.getEnergyStored(), f_97732_.getMaxEnergyStored(), "LP"),
                    Component.m_237110_("gui.changed_extra.alloy_furnace.power", f_97732_.getLpPerSecond())), mouseX, mouseY);
        }
        // Same rectangle as the tank gauge. With an empty FluidStack the name line is left out,
        // giving amount then rate; otherwise name, amount, rate.
        if (this.m_6774_(76, 22, 16, 32, mouseX, mouseY)) {
            Component amount = MachineGuiStyle.amount(f_97732_.getFluidAmount(), f_97732_.getTankCapacity(), "mB");
            FluidStack fluid = f_97732_.getStoredFluid();
            // The rate is the raw number with " mB/s" appended, e.g. 250 mB/s.
            MutableComponent rate = Component.m_237113_(f_97732_.getFluidPerSecond() + " mB/s");
            graphics.m_280666_(this.f_96547_, fluid.isEmpty() ? List.of(amount, rate) : List.of(fluid.getDisplayName(), amount, rate), mouseX, mouseY);
        }
        if (this.m_6774_(99, 39, 18, 5, mouseX, mouseY)) {
            // Ticks divided by 20 give seconds at one decimal, measured against getProcessTicks as
            // the total, e.g. 40 of 100 ticks shows 2.0 and 5.0.
            String time = AmountFormat.format(
                    String.format(Locale.ROOT, "%.1f", f_97732_.getProgress() / 20d),
                    String.format(Locale.ROOT, "%.1f", f_97732_.getProcessTicks() / 20d));
            graphics.m_280557_(this.f_96547_, Component.m_237110_("gui.changed_extra.alloy_furnace.time", time), mouseX, mouseY);
        }
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        MachineGuiStyle.panel(graphics, TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        // Tank gauge 16 by 32 at 76,22, the same area tested for the tank tooltip.
        MachineGuiStyle.fluid(graphics, f_97732_.getStoredFluid(), f_97732_.getTankCapacity(), f_97735_ + 76, f_97736_ + 22,
                16, 32);
        MachineGuiStyle.bar(graphics, f_97735_ + 99, f_97736_ + 39, 18, 5,
                f_97732_.getProgress(), f_97732_.getProcessTicks(), -22720);
        MachineGuiStyle.bar(graphics, f_97735_ + 8, f_97736_ + 66, 160, 4,
                f_97732_.getEnergyStored(), f_97732_.getMaxEnergyStored(), -16734040);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, -1, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, -13158601, false);
    }
}
