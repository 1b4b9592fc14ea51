// Stand-in for Minecraft: a height range features are placed in; reads {"type": "minecraft:uniform", "min_inclusive": {"absolute": Y}, "max_inclusive": {"absolute": Y}}.
package net.minecraft.world.level.levelgen.heightproviders;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.WorldGenerationContext;

public record HeightProvider(int min, int max) {
    public static final Codec<HeightProvider> f_161970_ = json -> {
        JsonObject object = json.getAsJsonObject();
        if (!object.get("type").getAsString().equals("minecraft:uniform")) {
            throw new IllegalArgumentException("Unknown height provider " + object.get("type"));
        }
        return new HeightProvider(object.getAsJsonObject("min_inclusive").get("absolute").getAsInt(),
                object.getAsJsonObject("max_inclusive").get("absolute").getAsInt());
    };

    public int m_213859_(RandomSource random, WorldGenerationContext context) {
        // A min above max is not handled here, while Minecraft's uniform height logs a warning and
        // returns min.
        return min + random.m_188503_(max - min + 1);
    }
}
