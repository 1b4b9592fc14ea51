// Stand-in for Minecraft: an amount added to an attribute, under an id and a name (one made without an id gets one
// from its name).
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public record AttributeModifier(UUID id, String name, double amount) {
    public AttributeModifier(String name, double amount) {
        this(UUID.nameUUIDFromBytes(name.getBytes()), name, amount);
    }

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        // The operation is ignored, so every modifier adds, while Minecraft also multiplies.
        this(id, name, amount);
    }

    public double m_22218_() {
        return amount;
    }

    public enum Operation {
        ADDITION
    }
}
