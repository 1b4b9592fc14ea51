// Stand-in for Mekanism: its ores, each with its base vein settings; the stand-in generates no Mekanism ores, so it lists none.
package mekanism.common.resource.ore;

import java.util.List;
import java.util.Locale;

import com.mojang.serialization.Codec;

public enum OreType {
    ;

    public List<?> getBaseConfigs() {
        return List.of();
    }

    /** One vein of an ore; read from {"type": ORE, "index": N}. */
    public record OreVeinType(OreType type, int index) {
        public static final Codec<OreVeinType> CODEC = json -> new OreVeinType(
                OreType.valueOf(json.getAsJsonObject().get("type").getAsString().toUpperCase(Locale.ROOT)), json.getAsJsonObject().get("index").getAsInt());
    }
}
