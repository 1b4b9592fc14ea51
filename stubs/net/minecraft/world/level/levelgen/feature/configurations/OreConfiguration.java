// Stand-in for Minecraft: an ore vein's settings: which blocks it replaces with which states, and its size.
package net.minecraft.world.level.levelgen.feature.configurations;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class OreConfiguration implements FeatureConfiguration {
    /** Reads {"targets": [{"target": {"predicate_type": "minecraft:block_match", "block": ID}, "state": {"Name": ID}}], "size": N}. */
    public static final Codec<OreConfiguration> f_67837_ = json -> {
        JsonObject object = json.getAsJsonObject();
        List<TargetBlockState> targets = new ArrayList<>();
        for (JsonElement element : object.getAsJsonArray("targets")) {
            JsonObject target = element.getAsJsonObject();
            targets.add(new TargetBlockState(block(target.getAsJsonObject("target").get("block").getAsString()),
                    block(target.getAsJsonObject("state").get("Name").getAsString()).m_49966_()));
        }
        return new OreConfiguration(targets, object.get("size").getAsInt());
    };
    public final List<TargetBlockState> f_161005_;
    public final int f_67839_;

    public OreConfiguration(List<TargetBlockState> targets, int size) {
        this.f_161005_ = targets;
        this.f_67839_ = size;
    }

    private static Block block(String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + id);
        }
        return block;
    }

    /** A block the ore replaces, and the state it puts there. */
    public record TargetBlockState(Block target, BlockState state) {
    }
}
