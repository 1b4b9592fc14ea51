// Stand-in for Minecraft: a loot table read from data: pools of item entries, each pool rolled its number of times.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of());
    private final List<Pool> pools;

    private record Entry(Item item, int count) {
    }

    private record Pool(int rolls, List<Entry> entries) {
    }

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    /** Reads {"pools": [{"rolls": N, "entries": [{"type": "minecraft:item", "name": ID, "functions": [{"function": "minecraft:set_count", "count": N}]}]}]}. */
    public static LootTable parse(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement poolJson : json.getAsJsonArray("pools")) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement entryJson : poolJson.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = entryJson.getAsJsonObject();
                int count = 1;
                if (entry.has("functions")) {
                    for (JsonElement function : entry.getAsJsonArray("functions")) {
                        if (function.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count")) {
                            count = function.getAsJsonObject().get("count").getAsInt();
                        }
                    }
                }
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                if (item == null) {
                    throw new IllegalArgumentException("Unknown item " + entry.get("name"));
                }
                entries.add(new Entry(item, count));
            }
            pools.add(new Pool(poolJson.getAsJsonObject().get("rolls").getAsInt(), entries));
        }
        return new LootTable(pools);
    }

    public List<ItemStack> m_287195_(LootParams params) {
        return roll(params.m_287258_().f_46441_);
    }

    /** A roll whose choices follow from the seed. */
    public List<ItemStack> m_287214_(LootParams params, long seed) {
        return roll(RandomSource.m_216335_(seed));
    }

    private List<ItemStack> roll(RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        for (Pool pool : pools) {
            for (int i = 0; i < pool.rolls() && !pool.entries().isEmpty(); i++) {
                Entry entry = pool.entries().get(random.m_188503_(pool.entries().size()));
                items.add(new ItemStack(entry.item(), entry.count()));
            }
        }
        return items;
    }
}
