// Stand-in for Minecraft: an ore vein's settings: which blocks it replaces with which states, its size and its chance to be discarded where air touches it (kept, not used in placing).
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
    /** Reads {"targets": [{"target": {"predicate_type": "minecraft:block_match", "block": ID}, "state": {"Name": ID}}], "size": N, "discard_chance_on_air_exposure": F}. */
    public static final Codec<OreConfiguration> f_67837_ = json -> {
        JsonObject object = json.getAsJsonObject();
        List<TargetBlockState> targets = new ArrayList<>();
        for (JsonElement element : object.getAsJsonArray("targets")) {
            JsonObject target = element.getAsJsonObject();
            // predicate_type is not read here, so every rule acts as a block match, and the
            // state's Properties give way to the default state; Minecraft honours both.
            targets.add(new TargetBlockState(block(target.getAsJsonObject("target").get("block").getAsString()),
                    block(target.getAsJsonObject("state").get("Name").getAsString()).m_49966_()));
        }
        // Size is not range-checked here, while Minecraft rejects sizes outside 0 to 64.
        return new OreConfiguration(targets, object.get("size").getAsInt(),
                object.has("discard_chance_on_air_exposure") ? object.get("discard_chance_on_air_exposure").getAsFloat() : 0);
    };
    public final List<TargetBlockState> f_161005_;
    public final int f_67839_;
    public final float f_161006_;

    public OreConfiguration(List<TargetBlockState> targets, int size, float discardChanceOnAirExposure) {
        this.f_161005_ = targets;
        this.f_67839_ = size;
        this.f_161006_ = discardChanceOnAirExposure;
    }

    private static Block block(String id) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
        if (block == null) {
            throw new IllegalArgumentException("Unknown block " + id);
        }
        return block;
    }

    /** A block the ore replaces, and the state it puts there. */
    public static class TargetBlockState {
        public final Block f_161032_;
        public final BlockState f_161033_;

        public TargetBlockState(Block target, BlockState state) {
            this.f_161032_ = target;
            this.f_161033_ = state;
        }
    }
}
