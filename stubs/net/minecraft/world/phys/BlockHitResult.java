// Stand-in for Minecraft: where a player's use hit a block; the blocks here do not read it.
package net.minecraft.world.phys;

public class BlockHitResult {
}
