/*
 * A titled screen that draws only its title and any widgets, and returns to the screen it was
 * given when it closes.
 */
package github.com.gengyoubo.CE.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The skills screen, opened from the inventory; closing it goes back to the screen it was opened from.
 */
public class LatexSkillScreen extends Screen {
    private final Screen parent;

    public LatexSkillScreen(Screen parent) {
        super(Component.m_237115_("screen.changed_extra.skills"));
        this.parent = parent;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The title is centred on the screen's midline, 8 pixels from the top, in white.
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Replaces the default close, which would leave no screen open, with a return to the
        // parent.
        this.f_96541_.m_91152_(this.parent);
    }
}
