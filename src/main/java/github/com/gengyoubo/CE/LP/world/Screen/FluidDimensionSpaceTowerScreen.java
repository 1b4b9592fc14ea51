/*
 * Client screen for the fluid dimension space tower: it shows the menu's channel, mode, enabled
 * flag, redstone mode, status, chunk and peer counts and a fluid tank bar. Every change the user
 * makes is sent as a FluidDimensionTowerConfigPacket carrying the block position, an action code
 * and a value. Widgets are built in m_7856_, and updateControls, run there and again from
 * m_181908_, copies menu state into the button labels and the channel field. Apart from widget
 * references the only state kept here is lastChannel, which stops the user's typing from being
 * overwritten.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.FluidDimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.network.CENetwork;
import github.com.gengyoubo.CE.LP.network.packet.FluidDimensionTowerConfigPacket;
import github.com.gengyoubo.CE.LP.world.Menu.FluidDimensionSpaceTowerMenu;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public final class FluidDimensionSpaceTowerScreen extends AbstractContainerScreen<FluidDimensionSpaceTowerMenu> {
    private static final ResourceLocation TEXTURE = MachineGuiStyle.texture("fluid_dimension_space_tower");
    private EditBox channelInput;
    private Button modeButton;
    private Button enabledButton;
    private Button redstoneButton;
    /**
     * Last channel written into the field; -1 matches no real channel, so the next updateControls
     * always fills the field.
     */
    private int lastChannel = -1;

    public FluidDimensionSpaceTowerScreen(FluidDimensionSpaceTowerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 260;
        this.f_97727_ = 220;
    }

    private static Component text(String key, Object... args) {
        return Component.m_237110_("screen.changed_extra.fluid_dimension_tower." + key, args);
    }

    /**
     * Action codes used in this screen: 0 sets the channel to value, while 1, 3 and 4 are sent
     * with value 0 by the three state buttons.
     */
    private void send(int action, int value) {
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(this.f_97732_.getBlockPos(), action, value));
    }

    /**
     * Builds a 20-pixel-high button at panel-relative x,y with an empty label that updateControls
     * fills in; pressing it sends action with value 0, and a null tooltip key leaves it without a
     * tooltip.
     */
    private Button button(int x, int y, int width, int action, String tooltip) {
        Button button = this.m_142416_(Button.m_253074_(Component.m_237119_(), pressed -> send(action, 0))
                .m_252987_(this.f_97735_ + x, this.f_97736_ + y, width, 20).m_253136_());
        if (tooltip != null) {
            button.m_257544_(Tooltip.m_257550_(text(tooltip)));
        }
        return button;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.channelInput = new EditBox(this.f_96547_, this.f_97735_ + 70, this.f_97736_ + 29, 92, 18, text("channel"));
        this.channelInput.m_94199_(4);
        // Only strings of digits pass, including the empty string, so parseInt in the apply
        // handler never sees a sign or a letter.
        this.channelInput.m_94153_(value -> value.matches("[0-9]*"));
        this.channelInput.m_257544_(Tooltip.m_257550_(text("channel_help")));
        this.m_142416_(this.channelInput);

        this.m_142416_(Button.m_253074_(Component.m_237115_("screen.changed_extra.space_tower.apply"), button -> {
            String input = this.channelInput.m_94155_();
            // An empty field means channel 0, and any value above 9999 is not sent at all; "0042"
            // sends 42.
            int value = input.isEmpty() ? 0 : Integer.parseInt(input);
            if (value <= 9999) {
                send(0, value);
            }
        }).m_252987_(this.f_97735_ + 174, this.f_97736_ + 28, 74, 20).m_253136_());

        this.modeButton = button(12, 56, 236, 3, "mode_help");
        this.enabledButton = button(12, 82, 112, 1, "anchor_help");
        this.redstoneButton = button(136, 82, 112, 4, "redstone_help");
        // Reset because a new EditBox is created above; without it a re-init with an unchanged
        // channel would leave the new field blank.
        this.lastChannel = -1;
        // Must run after the three buttons exist, since it sets their labels.
        updateControls();
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        this.channelInput.m_94120_();
        updateControls();
    }

    private void updateControls() {
        // The field is overwritten only when the menu's channel changes, so digits the user is
        // typing survive each refresh until a different channel is reported.
        if (this.lastChannel != this.f_97732_.getChannel()) {
            this.channelInput.m_94144_(Integer.toString(this.f_97732_.getChannel()));
            this.lastChannel = this.f_97732_.getChannel();
        }
        // Translation keys are built from the enum constants' names in lower case with
        // Locale.ROOT, so renaming a constant changes the key it looks up.
        this.modeButton.m_93666_(
                text("mode." + this.f_97732_.getMode().name().toLowerCase(Locale.ROOT)));
        this.enabledButton.m_93666_(text(this.f_97732_.isEnabled() ? "enabled" : "disabled"));
        this.redstoneButton.m_93666_(Component.m_237115_(
                "gui.changed_extra.redstone." + this.f_97732_.getRedstoneMode().name().toLowerCase(Locale.ROOT)));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        MachineGuiStyle.panel(graphics, TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        // Fill is the stored amount against the block entity's fixed CAPACITY constant, not a
        // capacity from the menu.
        MachineGuiStyle.bar(graphics, this.f_97735_ + 12, this.f_97736_ + 158, 236, 8,
                this.f_97732_.getFluid().getAmount(), FluidDimensionSpaceTowerBlockEntity.CAPACITY, -7638321);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 10, 6, -1, false);
        graphics.m_280614_(this.f_96547_, text("channel"), 12, 34, -13158601, false);
        // Channel 0 reads as unassigned whatever the activity; otherwise the text follows
        // isActive, and the colour below depends on isActive alone.
        String status = this.f_97732_.getChannel() == 0 ? "unassigned" : this.f_97732_.isActive() ? "active" : "paused";
        graphics.m_280614_(this.f_96547_, text("status." + status), 12, 112,
                this.f_97732_.isActive() ? -14254527 : -9216720, false);
        graphics.m_280614_(this.f_96547_, text("chunks", this.f_97732_.getLoadedChunkCount()), 12, 126, -13158601,
                false);
        graphics.m_280614_(this.f_96547_, text("peers", this.f_97732_.getPeerCount()), 12, 140, -13158601, false);
        graphics.m_280614_(this.f_96547_, text("single_fluid"), 12, 178, -13158601, false);
        // The tagged line is drawn only when the menu reports a fluid tag.
        if (this.f_97732_.hasFluidTag()) {
            graphics.m_280614_(this.f_96547_, text("tagged"), 12, 190, -13158601, false);
        }
        graphics.m_280614_(this.f_96547_, text("range"), 12, 202, -10137186, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
        // Same rectangle as the tank bar in m_7286_; an empty tank shows the empty text instead of
        // a fluid name, and the second line gives the amount against CAPACITY in mB.
        if (this.m_6774_(12, 158, 236, 8, mouseX, mouseY)) {
            Component fluidName =
                    this.f_97732_.getFluid().isEmpty() ? text("empty") : this.f_97732_.getFluid().getDisplayName();
            graphics.m_280666_(this.f_96547_,
                    List.of(text("fluid", fluidName),
                            MachineGuiStyle.amount(this.f_97732_.getFluid().getAmount(),
                                    FluidDimensionSpaceTowerBlockEntity.CAPACITY, "mB")),
                    mouseX, mouseY);
        }
    }
}
