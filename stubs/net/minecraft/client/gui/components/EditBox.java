// Stand-in for Minecraft: a one-line text box; it keeps a text that passes its filter, cut to its length.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private String value = "";

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
    }

    public void m_94153_(Predicate<String> filter) {
        this.filter = filter;
    }

    public String m_94155_() {
        return value;
    }

    public void m_94144_(String value) {
        if (filter.test(value)) {
            this.value = value.length() > maxLength ? value.substring(0, maxLength) : value;
        }
    }

    /** The cursor's blink; nothing is drawn here. */
    public void m_94120_() {
    }
}
