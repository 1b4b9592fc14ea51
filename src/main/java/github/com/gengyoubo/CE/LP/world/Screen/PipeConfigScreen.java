/*
 * Lets the player choose a connection mode for each face of a pipe. Setup builds one button per
 * Direction, stacked 22 pixels apart, and a click sends that direction's ordinal as the button id.
 * The menu holds each mode: every container tick rewrites all button labels from it, so a click
 * shows its result once the menu's value changes. The background draws each direction's name on
 * the row of its button.
 */
package github.com.gengyoubo.CE.LP.world.Screen;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.PipeConnectionMode;
import github.com.gengyoubo.CE.LP.world.Menu.PipeConfigMenu;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class PipeConfigScreen extends AbstractContainerScreen<PipeConfigMenu> {
    private static final ResourceLocation TEXTURE = MachineGuiStyle.texture("pipe_config");
    private final Map<Direction, Button> faceButtons = new EnumMap<>(Direction.class);

    public PipeConfigScreen(PipeConfigMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97726_ = 210;
        this.f_97727_ = 190;
        this.f_97728_ = 8;
        this.f_97729_ = 8;
        // Pushes the inventory label below the panel so it is not drawn
        this.f_97731_ = this.f_97727_ + 20;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Setup can run again on the same screen; clearing drops buttons from an earlier layout
        // before the new ones are stored.
        this.faceButtons.clear();
        int left = this.f_97735_ + 80;
        int top = this.f_97736_ + 27;
        for (Direction direction : Direction.values()) {
            // The ordinal sets the row: ordinal 3 gives y = top + 66.
            int row = direction.ordinal();
            Button button = Button.m_253074_(modeLabel(this.f_97732_.getMode(direction)), ignored -> {
                if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
                    // The button id is the ordinal, so the receiving side can tell which face was
                    // pressed.
                    this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, direction.ordinal());
                }
            }).m_252987_(left, top + row * 22, 122, 20).m_253136_();
            this.m_142416_(button);
            this.faceButtons.put(direction, button);
        }
    }

    @Override
    protected void m_181908_() {
        super.m_181908_();
        this.faceButtons.forEach((direction, button) -> button.m_93666_(modeLabel(this.f_97732_.getMode(direction))));
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        MachineGuiStyle.panel(graphics, TEXTURE, this.f_97735_, this.f_97736_, this.f_97726_, this.f_97727_);
        for (Direction direction : Direction.values()) {
            // Names sit 6 pixels below each button's top (33 against 27) with the same 22-pixel
            // step, so each lines up with its row.
            graphics.m_280614_(this.f_96547_, Component.m_237115_("direction." + direction.m_122433_()), this.f_97735_ + 12, this.f_97736_ + 33 + direction.ordinal() * 22, 0xFF373737, false);
        }
    }

    @Override
    protected void m_280003_(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, 8, 8, 0xFFFFFFFF, false);
    }

    private static Component modeLabel(PipeConnectionMode mode) {
        // The key is built from the lowercased enum name, so renaming a mode constant needs a
        // matching translation key.
        return Component.m_237115_("message.changed_extra.pipe_connection_mode." + mode.name().toLowerCase(Locale.ROOT));
    }
}
