// Stand-in for Minecraft: a chat text, literal or translated through the loaded language.
package net.minecraft.network.chat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        // String.format accepts any Java specifier and throws on a malformed pattern; Minecraft
        // understands only %s, %n$s and %%, and shows a malformed text as it stands.
        return String.format(Language.m_128107_().m_6834_(text), values);
    }

    /** Texts as JSON: {"text": ...} or {"translate": ..., "with": [...]}; arguments that are no texts go as strings. */
    public static class Serializer {
        public static String m_130703_(Component component) {
            return json(component).toString();
        }

        private static JsonObject json(Component component) {
            JsonObject json = new JsonObject();
            json.addProperty(component.translatable ? "translate" : "text", component.text);
            if (component.args.length > 0) {
                JsonArray with = new JsonArray();
                for (Object arg : component.args) {
                    if (arg instanceof Component text) {
                        with.add(json(text));
                    } else {
                        with.add(String.valueOf(arg));
                    }
                }
                json.add("with", with);
            }
            return json;
        }

        public static MutableComponent m_130701_(String json) {
            return json.isBlank() ? null : read(JsonParser.parseString(json).getAsJsonObject());
        }

        /**
         * Only the text and translate keys are read; style and extra parts are ignored, and
         * Minecraft's other content kinds, such as keybind, fail here.
         */
        private static MutableComponent read(JsonObject json) {
            if (json.has("text")) {
                return m_237113_(json.get("text").getAsString());
            }
            JsonArray with = json.has("with") ? json.getAsJsonArray("with") : new JsonArray();
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) {
                args[i] = with.get(i).isJsonObject() ? read(with.get(i).getAsJsonObject()) : with.get(i).getAsString();
            }
            return m_237110_(json.get("translate").getAsString(), args);
        }
    }
}
