// Stand-in for Minecraft: what a piece of armour is made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
}
