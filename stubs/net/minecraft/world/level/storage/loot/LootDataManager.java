// Stand-in for Minecraft: the loot tables of the loaded data, by id.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;

public class LootDataManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    /** Replaces the tables with the ones the data gives. */
    public void apply(Map<ResourceLocation, JsonObject> data) {
        tables.clear();
        data.forEach((id, json) -> tables.put(id, new LootTable(json)));
    }

    /** The table, or the empty table when there is none. */
    public LootTable m_278676_(ResourceLocation id) {
        return tables.getOrDefault(id, LootTable.f_79105_);
    }
}
