/*
 * Shows the generator screen: a panel with an energy bar, an item icon of whatever block currently
 * stands at the menu's block position, text labels, and one button for the redstone mode. Clicking
 * the button only sends a CycleGeneratorRedstoneModePacket carrying the block position to the
 * server, and the screen changes nothing locally. The button's label is rebuilt from the menu's
 * current redstone mode when the button is created and again in m_181908_, so the label follows
 * whatever mode the menu reports after the server acts.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.network.CENetwork;
import github.com.gengyoubo.CE.LP.network.packet.CycleGeneratorRedstoneModePacket;
import github.com.gengyoubo.CE.LP.world.Menu.BasicGeneratorBlockEntityMenu;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class BasicGeneratorBlockEntityScreen extends AbstractContainerScreen<BasicGeneratorBlockEntityMenu> {
  private static final ResourceLocation TEXTURE = MachineGuiStyle.texture("basic_generator");

  /**
   * Stays null until m_7856_ creates the button, and updateRedstoneModeButton skips its work while
   * the field is null.
   */
  private Button redstoneModeButton;

  public BasicGeneratorBlockEntityScreen(BasicGeneratorBlockEntityMenu menu, Inventory playerInventory, Component title) {
    super(menu, playerInventory, title);
    // The panel is 230x180. f_97731_ is not changed here because m_280003_ draws the f_169604_
    // label at a fixed 35,80.
    this.f_97726_ = 230;
    this.f_97727_ = 180;
  }

  @Override
  protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
    // 能量条，以及显示当前发电机方块的图标。
    MachineGuiStyle.panel(guiGraphics, TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
    MachineGuiStyle.bar(guiGraphics, this.f_97735_ + 35, this.f_97736_ + 72, 160, 5, this.f_97732_.getEnergyStored(), this.f_97732_.getMaxEnergyStored(),
        0xFF00A8A8);
    // The icon is drawn only when both the client and its level are present. Otherwise the
    // background is drawn without it.
    if (this.f_96541_ != null && this.f_96541_.f_91073_ != null) {
      // The item is built from the block found at the menu's position, so the icon mirrors the
      // placed block rather than a fixed item.
      ItemStack icon = new ItemStack(this.f_96541_.f_91073_.m_8055_(this.f_97732_.getBlockPos()).m_60734_());
      guiGraphics.m_280480_(icon, this.f_97735_ + 116, this.f_97736_ + 39);
    }
  }

  @Override
  protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {
    guiGraphics.m_280614_(this.f_96547_, this.f_96539_, 10, 6, 0xFFFFFFFF, false);
    guiGraphics.m_280614_(this.f_96547_, Component.m_237115_("gui.changed_extra.machine.fuel"), 70, 26, 0xFF373737, false);
    guiGraphics.m_280614_(this.f_96547_, this.f_169604_, 35, 80, 0xFF373737, false);
  }

  @Override
  public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    this.m_280273_(guiGraphics);
    super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    this.m_280072_(guiGraphics, mouseX, mouseY);
    // The hover rectangle 35,72 160x5 is the energy bar's rectangle from m_7286_.
    if (this.m_6774_(35, 72, 160, 5, mouseX, mouseY)) {
      guiGraphics.m_280557_(this.f_96547_,
          MachineGuiStyle.amount(this.f_97732_.getEnergyStored(), this.f_97732_.getMaxEnergyStored(), "LP"), mouseX, mouseY);
    }
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    // The button is made with empty text at offset 150,24 with size 70x20, relative to the panel
    // origin.
    this.redstoneModeButton = this.m_142416_(Button.m_253074_(Component.m_237119_(), button ->
        CENetwork.sendToServer(new CycleGeneratorRedstoneModePacket(this.f_97732_.getBlockPos())))
        .m_252987_(this.f_97735_ + 150, this.f_97736_ + 24, 70, 20)
        .m_253136_());
    // Required because the button starts with an empty message; without this call it would stay
    // blank until the next m_181908_ call.
    this.updateRedstoneModeButton();
  }

  @Override
  protected void m_181908_() {
    super.m_181908_();
    this.updateRedstoneModeButton();
  }

  private void updateRedstoneModeButton() {
    if (this.redstoneModeButton != null) {
      // The translation key is the enum constant's name in lower case, using Locale.ROOT so the
      // default locale cannot alter letters. For example, a constant FOO_BAR gives
      // "gui.changed_extra.redstone.foo_bar".
      this.redstoneModeButton.m_93666_(Component.m_237115_("gui.changed_extra.redstone."
          + this.f_97732_.getRedstoneMode().name().toLowerCase(Locale.ROOT)));
    }
  }
}
