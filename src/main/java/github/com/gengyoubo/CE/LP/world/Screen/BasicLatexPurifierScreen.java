/*
 * Draws the latex purifier screen: a fluid tank, an energy bar, and two progress bars for item and
 * fluid processing, with labels over the three columns and hover tooltips for each element. Every
 * hover rectangle matches the rectangle of the element drawn in m_7286_. Both progress bars and
 * the time helper use getMaxProgress as their total, so item and fluid processing are shown
 * against the same duration. The Escape key is intercepted and closes the container through the
 * player.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.world.Menu.BasicLatexPurifierMenu;
import github.com.gengyoubo.CE.util.AmountFormat;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.NotNull;

public class BasicLatexPurifierScreen extends AbstractContainerScreen<BasicLatexPurifierMenu> {
  private static final ResourceLocation TEXTURE = MachineGuiStyle.texture("basic_latex_purifier");

  public BasicLatexPurifierScreen(BasicLatexPurifierMenu menu, Inventory playerInventory, Component title) {
    super(menu, playerInventory, title);
    this.f_97726_ = 176;
    // The panel is 176x176. f_97731_ is left as is because m_280003_ draws the f_169604_ label at
    // a fixed 8,80.
    this.f_97727_ = 176;
  }

  @Override
  public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    this.m_280273_(guiGraphics);
    super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    this.m_280072_(guiGraphics, mouseX, mouseY);
    // Covers the tank drawn at 77,30 with size 12x30.
    if (this.m_6774_(77, 30, 12, 30, mouseX, mouseY)) {
      FluidStack fluid = this.f_97732_.getStoredFluid();
      Component amount = MachineGuiStyle.amount(this.f_97732_.getFluidAmount(), this.f_97732_.getTankCapacity(), "mB");
      // An empty tank gives a one-line tooltip with only the mB amount. Otherwise the fluid's
      // display name comes first, then the amount.
      guiGraphics.m_280666_(this.f_96547_, fluid.isEmpty() ? List.of(amount) : List.of(fluid.getDisplayName(), amount), mouseX, mouseY);
    }
    if (this.m_6774_(8, 70, 160, 4, mouseX, mouseY)) {
      guiGraphics.m_280557_(this.f_96547_, MachineGuiStyle.amount(this.f_97732_.getEnergy(), this.f_97732_.getMaxEnergy(), "LP"), mouseX, mouseY);
    }
    if (this.m_6774_(55, 38, 18, 5, mouseX, mouseY)) {
      guiGraphics.m_280557_(this.f_96547_, this.time(this.f_97732_.getItemProgress()), mouseX, mouseY);
    }
    if (this.m_6774_(93, 49, 24, 5, mouseX, mouseY)) {
      guiGraphics.m_280557_(this.f_96547_, this.time(this.f_97732_.getFluidProgress()), mouseX, mouseY);
    }
  }

  /**
   * Converts ticks to seconds against getMaxProgress. For example, progress 30 with a max of 100
   * shows "1.5" over "5.0". The alloy furnace's translation key is reused, so the wording stays
   * the same.
   */
  private Component time(int progress) {
    // Tooltip 保持和炼金炉一致，全部显示为秒。
    return Component.m_237110_("gui.changed_extra.alloy_furnace.time",
        AmountFormat.format(String.format(Locale.ROOT, "%.1f", progress / 20.0), String.format(Locale.ROOT, "%.1f", this.f_97732_.getMaxProgress() / 20.0)));
  }

  @Override
  protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    // 流体槽、能量条，以及物品处理和流体处理两个进度条。
    MachineGuiStyle.panel(guiGraphics, TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
    // The tank draws the stored fluid against getTankCapacity inside the same 77,30 12x30
    // rectangle as its hover check.
    MachineGuiStyle.fluid(guiGraphics, this.f_97732_.getStoredFluid(), this.f_97732_.getTankCapacity(), this.f_97735_ + 77, this.f_97736_ + 30, 12, 30);
    MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 8, this.f_97736_ + 70, 160, 4, this.f_97732_.getEnergy(), this.f_97732_.getMaxEnergy(), 0xFF00A8A8);
    MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 55, this.f_97736_ + 38, 18, 5, this.f_97732_.getItemProgress(), this.f_97732_.getMaxProgress(), 0xFFFFA740);
    // The fluid progress bar is light blue, which keeps it apart from the orange item bar. Both
    // are scaled against getMaxProgress.
    MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 93, this.f_97736_ + 49, 24, 5, this.f_97732_.getFluidProgress(), this.f_97732_.getMaxProgress(), 0xFF85D9FF);
  }

  @Override
  protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
    guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0xFFFFFFFF, false);
    guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.changed_extra.basic_latex_purifier.items"), 27, 17, 0xFF373737,
        false);
    guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.changed_extra.basic_latex_purifier.fluid"), 71, 17, 0xFF373737, false);
    guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.changed_extra.basic_latex_purifier.output"), 118, 17, 0xFF373737,
        false);
    guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, 80, 0xFF373737, false);
  }

  @Override
  public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
    // 256 = Escape
    if (keyCode == 256) {
      // Escape closes the container through the player only when both the client and the player
      // exist.
      if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
        this.f_96541_.f_91074_.m_6915_();
      }
      // Returns true even when nothing was closed, so Escape never reaches the superclass
      // handling.
      return true;
    }
    // Every other key gets the default container-screen handling.
    return super.m_7933_(keyCode, scanCode, modifiers);
  }
}
