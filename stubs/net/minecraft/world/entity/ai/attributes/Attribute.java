// Stand-in for Minecraft: a kind of value an entity has, such as its armor.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
