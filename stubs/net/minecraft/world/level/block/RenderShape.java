// Stand-in for Minecraft: how a block is drawn (nothing is drawn here).
package net.minecraft.world.level.block;

/**
 * Unlike Minecraft's enum, this one has no ENTITYBLOCK_ANIMATED.
 */
public enum RenderShape {
    INVISIBLE,
    MODEL
}
