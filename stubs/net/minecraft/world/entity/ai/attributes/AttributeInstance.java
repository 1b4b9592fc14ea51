// Stand-in for Minecraft: an entity's value of an attribute (its base; no modifiers here), kept in the attribute's range.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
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
        return attribute.m_6740_(baseValue);
    }
}
