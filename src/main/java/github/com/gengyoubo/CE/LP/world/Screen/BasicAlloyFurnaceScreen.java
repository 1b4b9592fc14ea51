/*
 * Draws the alloy furnace screen: a textured panel with a progress bar and an energy bar, plus
 * hover tooltips for stored energy, LP per second, and elapsed over total processing time in
 * seconds. Each hover rectangle in m_88315_ uses the same offsets and size as the bar drawn in
 * m_7286_, so every tooltip lines up with its bar. All values are read from the menu on every
 * frame, and the screen keeps no state besides the shared texture.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.world.Menu.BasicAlloyFurnaceMenu;
import github.com.gengyoubo.CE.util.AmountFormat;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class BasicAlloyFurnaceScreen extends AbstractContainerScreen<BasicAlloyFurnaceMenu> {
  private static final ResourceLocation TEXTURE = MachineGuiStyle.texture("basic_alloy_furnace");

  public BasicAlloyFurnaceScreen(BasicAlloyFurnaceMenu menu, Inventory playerInventory, Component title) {
    super(menu, playerInventory, title);
    this.f_97726_ = 176;
    this.f_97727_ = 166;
    // Sets f_97731_ to 166 - 94 = 72, which m_280003_ uses as the y of the f_169604_ label,
    // placing it just above the bottom 94 pixels of the panel.
    this.f_97731_ = this.f_97727_ - 94;
  }

  @Override
  public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    this.m_280273_(guiGraphics);
    super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    this.m_280072_(guiGraphics, mouseX, mouseY);

    // 按悬停区域显示能量和进度提示。
    if (this.m_6774_(8, 62, 160, 4, mouseX, mouseY)) {
      guiGraphics.m_280666_(this.f_96547_, List.of(
          MachineGuiStyle.amount(this.f_97732_.getEnergyStored(), this.f_97732_.getMaxEnergyStored(), "LP"),
          Component.m_237110_("gui.changed_extra.alloy_furnace.power", this.f_97732_.getLpPerSecond())), mouseX, mouseY);
    }
    if (this.m_6774_(85, 38, 24, 6, mouseX, mouseY)) {
      // Dividing ticks by 20.0 gives seconds with one decimal. For example, progress 50 of
      // processTicks 200 passes "2.5" and "10.0" to AmountFormat.format.
      String progress = AmountFormat.format(String.format(Locale.ROOT, "%.1f", this.f_97732_.getProgress() / 20.0),
          String.format(Locale.ROOT, "%.1f", this.f_97732_.getProcessTicks() / 20.0));
      guiGraphics.m_280557_(this.f_96547_, Component.m_237110_("gui.changed_extra.alloy_furnace.time", progress), mouseX, mouseY);
    }
  }

  @Override
  protected void m_7286_(@NotNull GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    int x = this.f_97735_;
    int y = this.f_97736_;
    MachineGuiStyle.panel(guiGraphics, TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
    // The progress bar sits at 85,38 with size 24x6, matching the time hover check. It is filled
    // against getProcessTicks in orange.
    MachineGuiStyle.bar(guiGraphics, x + 85, y + 38, 24, 6, this.f_97732_.getProgress(), this.f_97732_.getProcessTicks(), 0xFFFFA740);
    // The energy bar sits at 8,62 with size 160x4, matching the energy hover check. It is scaled
    // against getMaxEnergyStored.
    MachineGuiStyle.bar(guiGraphics, x + 8, y + 62, 160, 4, this.f_97732_.getEnergyStored(), this.f_97732_.getMaxEnergyStored(),
        0xFF00A8A8);
  }

  @Override
  protected void m_280003_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY) {
    guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0xFFFFFFFF, false);
    guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, 0xFF373737, false);
  }
}
