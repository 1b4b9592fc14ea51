// Stand-in for Minecraft: a loot table read from data: pools rolled a number of times, each roll one entry by weight.
// Entries give an item (minecraft:item, with minecraft:set_count, and minecraft:copy_nbt copying data of the block
// entity into the item) or the block's dynamic drop of that name (minecraft:dynamic); conditions and other functions
// are not modelled.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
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

    private record Entry(boolean dynamic, ResourceLocation name, Item item, int count, List<Copy> copies, int weight) {
    }

    private record Pool(int rolls, List<Entry> entries) {
    }

    private LootTable(List<Pool> pools) {
        this.pools = pools;
    }

    /**
     * Reads {"pools": [{"rolls": N, "entries": [{"type": "minecraft:item" or "minecraft:dynamic", "name": ID, "weight": W,
     * "functions": [{"function": "minecraft:set_count", "count": N}, {"function": "minecraft:copy_nbt", "source":
     * "block_entity", "ops": [{"source": KEY, "target": PATH}]}]}]}]}.
     */
    public static LootTable parse(JsonObject json) {
        List<Pool> pools = new ArrayList<>();
        for (JsonElement poolJson : json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray()) {
            List<Entry> entries = new ArrayList<>();
            for (JsonElement entryJson : poolJson.getAsJsonObject().getAsJsonArray("entries")) {
                JsonObject entry = entryJson.getAsJsonObject();
                ResourceLocation name = new ResourceLocation(entry.get("name").getAsString());
                // Any type other than minecraft:dynamic is read here as an item entry.
                boolean dynamic = entry.get("type").getAsString().equals("minecraft:dynamic");
                Item item = dynamic ? null : ForgeRegistries.ITEMS.getValue(name);
                if (!dynamic && item == null) {
                    throw new IllegalArgumentException("Unknown item " + name);
                }
                int count = 1;
                List<Copy> copies = new ArrayList<>();
                for (JsonElement element : entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray()) {
                    JsonObject function = element.getAsJsonObject();
                    switch (function.get("function").getAsString()) {
                        case "minecraft:set_count" -> count = function.get("count").getAsInt();
                        // The function's own source field is not read, and values always come from
                        // the block_entity parameter.
                        case "minecraft:copy_nbt" -> function.getAsJsonArray("ops").forEach(op -> copies.add(new Copy(
                                op.getAsJsonObject().get("source").getAsString(), op.getAsJsonObject().get("target").getAsString().split("\\."))));
                        default -> {
                        }
                    }
                }
                entries.add(new Entry(dynamic, name, item, count, copies, GsonHelper.m_13824_(entry, "weight", 1)));
            }
            pools.add(new Pool(GsonHelper.m_13824_(poolJson.getAsJsonObject(), "rolls", 1), entries));
        }
        return new LootTable(pools);
    }

    public List<ItemStack> m_287195_(LootParams params) {
        return roll(params, params.m_287258_().f_46441_);
    }

    /** A roll whose choices follow from the seed. */
    public List<ItemStack> m_287214_(LootParams params, long seed) {
        return roll(params, RandomSource.m_216335_(seed));
    }

    private List<ItemStack> roll(LootParams params, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        for (Pool pool : pools) {
            int total = pool.entries().stream().mapToInt(Entry::weight).sum();
            for (int i = 0; i < pool.rolls() && total > 0; i++) {
                int pick = random.m_188503_(total);
                Entry entry = pool.entries().get(0);
                for (Entry candidate : pool.entries()) {
                    entry = candidate;
                    if ((pick -= candidate.weight()) < 0) {
                        break;
                    }
                }
                if (entry.dynamic()) {
                    params.m_287188_(entry.name(), drops::add);
                } else {
                    // A count above the item's stack size stays one stack here, while Minecraft
                    // splits it into full stacks.
                    ItemStack stack = new ItemStack(entry.item(), entry.count());
                    entry.copies().forEach(copy -> copyNbt(copy, params.parameter(LootContextParams.f_81462_), stack));
                    drops.add(stack);
                }
            }
        }
        return drops;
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
        // Each op replaces the target here, and an op field asking to merge or append is not read.
        target.m_128365_(copy.target()[copy.target().length - 1], value.m_6426_());
    }
}
