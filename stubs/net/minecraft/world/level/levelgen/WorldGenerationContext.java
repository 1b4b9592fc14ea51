// Stand-in for Minecraft: what a height provider samples against: the generator and the level's height.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.ChunkGenerator;

public record WorldGenerationContext(ChunkGenerator generator, Level level) {
}
