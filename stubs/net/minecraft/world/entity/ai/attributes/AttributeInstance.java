// Stand-in for Minecraft: an entity's value of an attribute: its base plus the amounts of its modifiers (not saved),
// kept in the attribute's range.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.m_22082_();
    }

    public double m_22115_() {
        return baseValue;
    }

    public void m_22100_(double value) {
        this.baseValue = attribute.m_6740_(value);
    }

    public double m_22135_() {
        return attribute.m_6740_(baseValue + modifiers.values().stream().mapToDouble(AttributeModifier::amount).sum());
    }

    public AttributeModifier m_22111_(UUID id) {
        return modifiers.get(id);
    }

    public void m_22118_(AttributeModifier modifier) {
        // A modifier whose id is already present is replaced here, while Minecraft throws instead.
        modifiers.put(modifier.id(), modifier);
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }
}
