// Stand-in for Minecraft: an amount added to an attribute, under a name.
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(String name, double amount) {
}
