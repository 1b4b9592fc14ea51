/*
 * Holds one ore chart: a block, its dimension and biomes, a density per height and its drops. The
 * constructors copy their inputs and reject malformed values, which also guards charts decoded
 * from the network.
 */
package github.com.gengyoubo.CE.compat.jer;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/** Ore chart data sent from the server to clients. */
public record OreGenerationData(ResourceLocation block, ResourceLocation dimension,
        List<ResourceLocation> biomes, float[] distribution, List<Drop> drops) {
    /**
     * HEIGHTS densities start at MIN_Y, so index 0 is y -64 and index 319 is y 255.
     */
    public static final int MIN_Y = -64, HEIGHTS = 320;

    public OreGenerationData {
        distribution = distribution.clone();
        biomes = List.copyOf(biomes);
        drops = List.copyOf(drops);
        if (distribution.length != HEIGHTS) throw new IllegalArgumentException("Invalid ore distribution length");
        for (float value : distribution) if (!Float.isFinite(value) || value < 0) throw new IllegalArgumentException("Invalid ore density");
    }

    /** One possible drop together with its count range. */
    public record Drop(ItemStack stack, int min, int max) {
        public Drop {
            stack = stack.m_255036_(1);
            // min may be 0 and may equal max, so both 0..0 and 2..2 are valid ranges.
            if (min < 0 || max < min) throw new IllegalArgumentException("Invalid ore drop range");
        }
    }
}
