// Stand-in for Minecraft: a widget of a screen with a label.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93624_ = true;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }
}
