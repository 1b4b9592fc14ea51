// Stand-in for Minecraft: a chat text, literal or translated through the loaded language.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;

    Component(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    public static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, false, new Object[0]);
    }

    public static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, true, new Object[0]);
    }

    public static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, true, args);
    }

    public static MutableComponent m_237119_() {
        return m_237113_("");
    }

    /** The text; a translated one is looked up by its key and filled with its arguments. */
    public String getString() {
        if (!translatable || args.length == 0) {
            return translatable ? Language.m_128107_().m_6834_(text) : text;
        }
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        return String.format(Language.m_128107_().m_6834_(text), values);
    }
}
