// Stand-in for Minecraft: an int drawn from a range; reads a constant (a number).
package net.minecraft.util.valueproviders;

import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;

public record IntProvider(int value) {
    /**
     * Only a plain number is read here, unlike Minecraft, whose codec also accepts typed ranges
     * such as uniform.
     */
    public static final Codec<IntProvider> f_146531_ = json -> new IntProvider(json.getAsInt());

    public int m_214085_(RandomSource random) {
        return value;
    }
}
