// Stand-in for Minecraft: a loot table read from JSON: each roll of a pool gives one of its item entries, with the
// copy_nbt function copying block entity data into the item.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

public class LootTable {
    private final JsonObject json;

    public LootTable(JsonObject json) {
        this.json = json;
    }

    public List<ItemStack> drops(ServerLevel level, BlockEntity entity) {
        List<ItemStack> drops = new ArrayList<>();
        for (JsonElement pool : array(json, "pools")) {
            JsonArray entries = array(pool.getAsJsonObject(), "entries");
            int rolls = pool.getAsJsonObject().has("rolls") ? pool.getAsJsonObject().get("rolls").getAsInt() : 1;
            for (int roll = 0; roll < rolls && !entries.isEmpty(); roll++) {
                JsonObject entry = entries.get(level.f_46441_.m_188503_(entries.size())).getAsJsonObject();
                ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString())));
                for (JsonElement function : array(entry, "functions")) {
                    copyNbt(function.getAsJsonObject(), entity, stack);
                }
                drops.add(stack);
            }
        }
        return drops;
    }

    private static JsonArray array(JsonObject json, String key) {
        return json.has(key) ? json.getAsJsonArray(key) : new JsonArray();
    }

    /** copy_nbt from the block entity: each op copies a saved key to a dotted path in the item's tag. */
    private static void copyNbt(JsonObject function, BlockEntity entity, ItemStack stack) {
        if (!function.get("function").getAsString().equals("minecraft:copy_nbt") || entity == null) {
            return;
        }
        CompoundTag saved = entity.m_187480_();
        for (JsonElement op : array(function, "ops")) {
            Tag value = saved.m_128423_(op.getAsJsonObject().get("source").getAsString());
            if (value == null) {
                continue;
            }
            String[] path = op.getAsJsonObject().get("target").getAsString().split("\\.");
            CompoundTag target = stack.m_41784_();
            for (int i = 0; i < path.length - 1; i++) {
                if (!target.m_128441_(path[i])) {
                    target.m_128365_(path[i], new CompoundTag());
                }
                target = target.m_128469_(path[i]);
            }
            target.m_128365_(path[path.length - 1], value.m_6426_());
        }
    }
}
