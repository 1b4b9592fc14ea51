// Stand-in for Minecraft: a chat text that can be built on (nothing is added to it here; colours are not drawn).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent extends Component {
    MutableComponent(String text, boolean translatable, Object[] args) {
        super(text, translatable, args);
    }

    /**
     * Returns this unchanged; Minecraft applies the format to the style.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        return this;
    }
}
