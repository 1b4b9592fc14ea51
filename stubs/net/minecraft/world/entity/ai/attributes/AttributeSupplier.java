// Stand-in for Minecraft: the default values of an entity type's attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    public AttributeSupplier(Map<Attribute, Double> values) {
        this.values = values;
    }

    public double m_22253_(Attribute attribute) {
        // A missing attribute throws NullPointerException here, while Minecraft throws
        // IllegalArgumentException.
        return values.get(attribute);
    }
}
