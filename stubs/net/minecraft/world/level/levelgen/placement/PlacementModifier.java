// Stand-in for Minecraft: a placement modifier, kept as the data writes it (the stand-in places no features by it).
package net.minecraft.world.level.levelgen.placement;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

public final class PlacementModifier {
    public static final Codec<PlacementModifier> f_191842_ = new Codec<>() {
        @Override
        public PlacementModifier parse(JsonElement json) {
            return new PlacementModifier(json.getAsJsonObject());
        }

        @Override
        public JsonElement encode(PlacementModifier modifier) {
            return modifier.json.deepCopy();
        }
    };
    private final JsonObject json;

    private PlacementModifier(JsonObject json) {
        this.json = json;
    }
}
