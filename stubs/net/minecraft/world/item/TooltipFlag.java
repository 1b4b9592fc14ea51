// Stand-in for Minecraft: whether a tooltip shows advanced details (the blocks here do not read it).
package net.minecraft.world.item;

public interface TooltipFlag {
}
