// Stand-in for Minecraft: a biome, as the data defines it; only its generation settings are kept.
package net.minecraft.world.level.biome;

public record Biome(BiomeGenerationSettings m_47536_) {
}
