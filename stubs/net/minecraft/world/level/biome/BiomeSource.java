// Stand-in for Minecraft: the biomes a level's generator can place, as its dimension's data names them (the server fills them at start).
package net.minecraft.world.level.biome;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.Holder;

public class BiomeSource {
    private final Set<Holder<Biome>> biomes = new LinkedHashSet<>();

    public Set<Holder<Biome>> m_207840_() {
        return biomes;
    }
}
