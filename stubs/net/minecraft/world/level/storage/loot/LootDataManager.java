// Stand-in for Minecraft: the loot tables the server loaded from the data.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public void apply(Map<ResourceLocation, JsonObject> files) {
        tables.clear();
        files.forEach((id, json) -> tables.put(id, LootTable.parse(json)));
    }

    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
