/*
 * Shows one shared status panel for several machine kinds, driven by integer slots read from the
 * menu with getValue. Slot 9 holds the kind, which picks the texture, the second bar's colour and
 * unit, the production bar, and whether the redstone button is visible; slot 10 picks the redstone
 * mode label. The energy bar, second bar and fluid gauge, with their tooltips, each appear only
 * when their maximum slot (1, 3 or 5) is above zero. Drawing and hover checks use matching
 * rectangles. The button's label and visibility are refreshed at setup and on every container
 * tick.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.BlockEntity.RedstoneMode;
import github.com.gengyoubo.CE.LP.world.Menu.MachineStatusMenu;
import github.com.gengyoubo.CE.util.AmountFormat;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.fluids.FluidStack;

public class MachineStatusScreen extends AbstractContainerScreen<MachineStatusMenu> {
    /**
     * Indexed by the kind in slot 9 after clamping; entries 2 and 3 share the converter texture.
     */
    private static final ResourceLocation[] TEXTURES = {
            MachineGuiStyle.texture("machine_status_pump"),
            MachineGuiStyle.texture("machine_status_generator"),
            MachineGuiStyle.texture("machine_status_converter"),
            MachineGuiStyle.texture("machine_status_converter"),
            MachineGuiStyle.texture("machine_status_producer")
    };
    private Button redstone;

    public MachineStatusScreen(MachineStatusMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 176;
        this.f_97727_ = 186;
        // Used as the y of the player inventory label in the label method.
        this.f_97731_ = 92;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.redstone = this.m_142416_(Button.m_253074_(Component.m_237119_(), button -> {
            if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                // Passes the menu's f_38840_ and button id 0 on through f_91072_; nothing is sent
                // when the client or that handler is null.
                this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
            }
        }).m_252987_(this.f_97735_ + 8, this.f_97736_ + 44, 108, 20).m_253136_());
        // Sets label and visibility straight away so the button is correct before the first tick.
        this.updateButton();
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        this.updateButton();
    }

    private void updateButton() {
        // Returns early when called before setup has created the button.
        if (this.redstone == null) {
            return;
        }
        // Only kind 1 shows the redstone button.
        this.redstone.f_93624_ = this.f_97732_.getValue(9) == 1;
        RedstoneMode[] modes = RedstoneMode.values();
        // Clamps slot 10 into the enum range: a negative value uses the first mode and one past
        // the end uses the last, so a bad synced value cannot index out of bounds.
        int mode = Math.max(0, Math.min(modes.length - 1, this.f_97732_.getValue(10)));
        this.redstone.m_93666_(Component.m_237115_("gui.changed_extra.redstone." + modes[mode].name().toLowerCase(Locale.ROOT)));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int kind = this.f_97732_.getValue(9);
        MachineGuiStyle.panel(graphics, TEXTURES[Math.max(0, Math.min(TEXTURES.length - 1, kind))], this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        if (this.f_97732_.getValue(1) > 0) {
            MachineGuiStyle.bar(graphics, this.f_97735_ + 8, this.f_97736_ + 28, 108, 8, this.f_97732_.getValue(0), this.f_97732_.getValue(1), 0xFF00A8A8);
        }
        if (this.f_97732_.getValue(3) > 0) {
            // Kind 2 gets the light colour here and the WLP unit in its tooltip; every other kind
            // gets the dark colour and DLP.
            MachineGuiStyle.bar(graphics, this.f_97735_ + 8, this.f_97736_ + 48, 108, 8, this.f_97732_.getValue(2), this.f_97732_.getValue(3), kind == 2 ? 0xFFF0F0E8 : 0xFF3A3446);
        }
        if (this.f_97732_.getValue(5) > 0) {
            // Slot 5 is passed along with the menu's fluid; slot 4 is read only by the tooltip.
            MachineGuiStyle.fluid(graphics, this.f_97732_.getFluid(), this.f_97732_.getValue(5), this.f_97735_ + 138, this.f_97736_ + 27, 20, 56);
        }
        if (kind == 4) {
            // Kind 4 draws its production bar from slots 7 and 8 in the same rectangle as the
            // second bar, and after it, so it covers that bar when both are drawn.
            MachineGuiStyle.bar(graphics, this.f_97735_ + 8, this.f_97736_ + 48, 108, 8, this.f_97732_.getValue(7), this.f_97732_.getValue(8), 0xFFFFA740);
        }
        graphics.m_280480_(this.f_97732_.getMachineIcon(), this.f_97735_ + 151, this.f_97736_ + 3);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 6, 0xFFFFFFFF, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, 8, this.f_97731_, 0xFF373737, false);
        // Kind 0 writes a passive pump note at the y the energy bar uses.
        if (this.f_97732_.getValue(9) == 0) {
            graphics.m_280614_(this.f_96547_, Component.m_237115_("gui.changed_extra.machine.passive_pump"), 8, 27, 0xFF373737, false);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
        int kind = this.f_97732_.getValue(9);
        if (this.f_97732_.getValue(1) > 0 && this.m_6774_(8, 28, 108, 8, mouseX, mouseY)) {
            graphics.m_280557_(this.f_96547_, MachineGuiStyle.amount(this.f_97732_.getValue(0), this.f_97732_.getValue(1), "LP"), mouseX, mouseY);
        }
        // For kind 4 with slot 3 above zero both tooltips below are drawn at the mouse.
        if (this.m_6774_(8, 48, 108, 8, mouseX, mouseY)) {
            if (this.f_97732_.getValue(3) > 0) {
                graphics.m_280557_(this.f_96547_, MachineGuiStyle.amount(this.f_97732_.getValue(2), this.f_97732_.getValue(3), kind == 2 ? "WLP" : "DLP"), mouseX, mouseY);
            }
            if (kind == 4) {
                graphics.m_280666_(this.f_96547_, List.of(Component.m_237115_("gui.changed_extra.machine.production"), Component.m_237113_(AmountFormat.format(this.f_97732_.getValue(7), this.f_97732_.getValue(8)))), mouseX, mouseY);
            }
        }
        if (this.f_97732_.getValue(5) > 0 && this.m_6774_(138, 27, 20, 56, mouseX, mouseY)) {
            FluidStack fluid = this.f_97732_.getFluid();
            Component amount = MachineGuiStyle.amount(this.f_97732_.getValue(4), this.f_97732_.getValue(5), "mB");
            // An empty fluid stack gives only the amount line, with no fluid name.
            graphics.m_280666_(this.f_96547_, fluid.isEmpty() ? List.of(amount) : List.of(fluid.getDisplayName(), amount), mouseX, mouseY);
        }
    }
}
