// Stand-in for Minecraft: a level's chunk generator (the stand-in generates no terrain).
package net.minecraft.world.level.chunk;

public class ChunkGenerator {
}
