// Stand-in for Minecraft: a loot table read from data: pools of item entries, each pool rolled its number of times;
// copy_nbt copies data of the block entity into the item.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    public static final LootTable f_79105_ = new LootTable(List.of());
    private final List<Pool> pools;

    /** copy_nbt: the saved key of the block entity to the dotted path in the item's tag. */
    private record Copy(String source, String[] target) {
    }

    private record Entry(Item item, int count, List<Copy> copies) {
    }

    private record Pool(int rolls, List<Entry> entries) {
    }

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    /**
     * Reads {"pools": [{"rolls": N, "entries": [{"type": "minecraft:item", "name": ID, "functions": [{"function":
     * "minecraft:set_count", "count": N}, {"function": "minecraft:copy_nbt", "source": "block_entity", "ops":
     * [{"source": KEY, "target": PATH}]}]}]}]}.
     */
    public static LootTable parse(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement poolJson : json.getAsJsonArray("pools")) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement entryJson : poolJson.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = entryJson.getAsJsonObject();
                int count = 1;
                List<Copy> copies = new ArrayList<>();
                if (entry.has("functions")) {
                    for (JsonElement function : entry.getAsJsonArray("functions")) {
                        if (function.getAsJsonObject().get("function").getAsString().equals("minecraft:set_count")) {
                            count = function.getAsJsonObject().get("count").getAsInt();
                        }
                        if (function.getAsJsonObject().get("function").getAsString().equals("minecraft:copy_nbt")) {
                            for (JsonElement op : function.getAsJsonObject().getAsJsonArray("ops")) {
                                copies.add(new Copy(op.getAsJsonObject().get("source").getAsString(), op.getAsJsonObject().get("target").getAsString().split("\\.")));
                            }
                        }
                    }
                }
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
                if (item == null) {
                    throw new IllegalArgumentException("Unknown item " + entry.get("name"));
                }
                entries.add(new Entry(item, count, copies));
            }
            pools.add(new Pool(poolJson.getAsJsonObject().get("rolls").getAsInt(), entries));
        }
        return new LootTable(pools);
    }

    public List<ItemStack> m_287195_(LootParams params) {
        return roll(params.m_287258_().f_46441_, params);
    }

    /** A roll whose choices follow from the seed. */
    public List<ItemStack> m_287214_(LootParams params, long seed) {
        return roll(RandomSource.m_216335_(seed), params);
    }

    private List<ItemStack> roll(RandomSource random, LootParams params) {
        List<ItemStack> items = new ArrayList<>();
        for (Pool pool : pools) {
            for (int i = 0; i < pool.rolls() && !pool.entries().isEmpty(); i++) {
                Entry entry = pool.entries().get(random.m_188503_(pool.entries().size()));
                ItemStack stack = new ItemStack(entry.item(), entry.count());
                entry.copies().forEach(copy -> copyNbt(copy, params.parameter(LootContextParams.f_81462_), stack));
                items.add(stack);
            }
        }
        return items;
    }

    private static void copyNbt(Copy copy, BlockEntity entity, ItemStack stack) {
        Tag value = entity == null ? null : entity.m_187480_().m_128423_(copy.source());
        if (value == null) {
            return;
        }
        CompoundTag target = stack.m_41784_();
        for (int i = 0; i < copy.target().length - 1; i++) {
            if (!target.m_128441_(copy.target()[i])) {
                target.m_128365_(copy.target()[i], new CompoundTag());
            }
            target = target.m_128469_(copy.target()[i]);
        }
        target.m_128365_(copy.target()[copy.target().length - 1], value.m_6426_());
    }
}
