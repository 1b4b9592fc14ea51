// Stand-in for Minecraft: an entity attribute, with its default value.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Attribute {
    private static final Map<String, Attribute> BY_NAME = new ConcurrentHashMap<>();
    private final double defaultValue;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        // A later attribute with the same id replaces the earlier one here, while Minecraft keeps
        // attributes in its registry.
        BY_NAME.put(descriptionId, this);
    }

    /** The attribute saved under the name, as entities are loaded. */
    public static Attribute byName(String descriptionId) {
        return BY_NAME.get(descriptionId);
    }

    public double m_22082_() {
        return defaultValue;
    }

    public double m_6740_(double value) {
        return value;
    }

    public String m_22087_() {
        return descriptionId;
    }
}
