// Stand-in for Minecraft: reads members of a JSON object, failing with a syntax error when one is missing or of the wrong kind.
package net.minecraft.util;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

/**
 * Error messages print the offending element itself, whereas Minecraft's name its kind, such as an
 * array or a string.
 */
public class GsonHelper {
    private static JsonElement member(JsonObject json, String key, String expected) {
        JsonElement element = json.get(key);
        if (element == null) {
            throw new JsonSyntaxException("Missing " + key + ", expected to find " + expected);
        }
        return element;
    }

    public static JsonObject m_13930_(JsonObject json, String key) {
        JsonElement element = member(json, key, "a JsonObject");
        if (!element.isJsonObject()) {
            throw new JsonSyntaxException("Expected " + key + " to be a JsonObject, was " + element);
        }
        return element.getAsJsonObject();
    }

    public static String m_13906_(JsonObject json, String key) {
        JsonElement element = member(json, key, "a string");
        if (!element.isJsonPrimitive()) {
            throw new JsonSyntaxException("Expected " + key + " to be a string, was " + element);
        }
        return element.getAsString();
    }

    public static int m_13927_(JsonObject json, String key) {
        member(json, key, "an Int");
        return m_13824_(json, key, 0);
    }

    public static double m_144784_(JsonObject json, String key) {
        JsonElement element = member(json, key, "a Double");
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be a Double, was " + element);
        }
        return element.getAsDouble();
    }

    public static int m_13824_(JsonObject json, String key, int fallback) {
        if (!json.has(key)) {
            return fallback;
        }
        JsonElement element = json.get(key);
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + key + " to be an Int, was " + element);
        }
        return element.getAsInt();
    }
}
