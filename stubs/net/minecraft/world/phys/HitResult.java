// Stand-in for Minecraft: where a player's look or use hit something.
package net.minecraft.world.phys;

public abstract class HitResult {
}
