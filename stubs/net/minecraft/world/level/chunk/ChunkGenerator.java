// Stand-in for Minecraft: a level's chunk generator: its biome source and each biome's features (the stand-in generates no terrain).
package net.minecraft.world.level.chunk;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSource;

public class ChunkGenerator {
    private final BiomeSource biomeSource = new BiomeSource();

    public BiomeSource m_62218_() {
        return biomeSource;
    }

    public BiomeGenerationSettings m_223131_(Holder<Biome> biome) {
        return biome.m_203334_().m_47536_();
    }
}
