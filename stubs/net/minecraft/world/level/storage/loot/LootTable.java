// Stand-in for Minecraft: a loot table read from data: pools rolled a number of times, each roll one entry by weight.
// Entries give an item (minecraft:item) or the block's dynamic drop of that name (minecraft:dynamic); conditions and
// functions are not modelled.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(new JsonObject());
    private final JsonObject json;

    LootTable(JsonObject json) {
        this.json = json;
    }

    public List<ItemStack> m_287195_(LootParams params) {
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement element : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            JsonObject pool = element.getAsJsonObject();
            List<JsonObject> entries = new ArrayList<>();
            pool.getAsJsonArray("entries").forEach(entry -> entries.add(entry.getAsJsonObject()));
            int total = entries.stream().mapToInt(entry -> GsonHelper.m_13824_(entry, "weight", 1)).sum();
            for (int roll = 0; roll < GsonHelper.m_13824_(pool, "rolls", 1) && total > 0; roll++) {
                int pick = params.m_287258_().f_46441_.m_188503_(total);
                JsonObject entry = entries.get(0);
                for (JsonObject candidate : entries) {
                    entry = candidate;
                    if ((pick -= GsonHelper.m_13824_(candidate, "weight", 1)) < 0) {
                        break;
                    }
                }
                ResourceLocation name = entry.has("name") ? new ResourceLocation(entry.get("name").getAsString()) : null;
                switch (entry.get("type").getAsString()) {
                    case "minecraft:item" -> drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(name)));
                    case "minecraft:dynamic" -> params.m_287188_(name, drops::add);
                    default -> { }
                }
            }
        }
        return drops;
    }
}
