/*
 * Builds, for each server dimension, chart data on the heights and biomes where non-vanilla ore
 * blocks generate and what mining them drops. scan gathers every placed feature from each biome's
 * generation settings and keeps those whose ore configuration is accepted by allowedFeature or
 * supplied by MekanismOreCompat. distribution turns each feature's placement modifiers into an
 * expected ore count per Y level. Results are summed per block state and exact biome list, and
 * drops samples the block's loot table for min and max counts. All of it must run on the server
 * thread.
 */
package github.com.gengyoubo.CE.compat.jer;

import com.mojang.serialization.JsonOps;
import com.simibubi.create.infrastructure.config.AllConfigs;

import github.com.gengyoubo.CE.worldgen.MorphicCrystalOreFeature;
import github.com.gengyoubo.CE.worldgen.TwilightOreFeature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.foxyas.changedaddon.init.ChangedAddonGameRules;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.WorldGenerationContext;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class OreGenerationScanner {

    /**
     * Draw count used both for averaging count providers and for sampling heights; raising it
     * smooths the estimates but multiplies the cost of every scan.
     */
    private static final int SAMPLES = 8192;

    private OreGenerationScanner() {
    }

    /**
     * Returns an unmodifiable list with one entry per dimension, block state and sorted biome
     * list; throws IllegalStateException when called off the server thread.
     */
    public static List<OreGenerationData> scan(MinecraftServer server) {
        if (!server.m_18695_()) {
            throw new IllegalStateException("Ore scans must run on the server thread");
        }

        var result = new ArrayList<OreGenerationData>();
        for (ServerLevel level : server.m_129785_()) {
            var generator = level.m_7726_().m_8481_();
            // Maps each placed feature to every biome key it appears in; insertion order follows
            // the sorted biome walk, so output order is stable across runs.
            var activeFeatures = new LinkedHashMap<PlacedFeature, Set<ResourceLocation>>();

            // Biomes are sorted by key string, with unkeyed biomes sorting as "", and ifPresent
            // skips unkeyed biomes entirely.
            generator.m_62218_().m_207840_().stream()
                    .sorted(Comparator.comparing(biome -> biome.m_203543_()
                            .map(key -> key.m_135782_().toString())
                            .orElse("")))
                    .forEach(biome -> biome.m_203543_().ifPresent(biomeKey ->
                            generator.m_223131_(biome).m_47818_().forEach(step ->
                                    step.m_203614_()
                                            .map(Holder::m_203334_)
                                            .forEach(feature -> activeFeatures
                                                    .computeIfAbsent(feature, f -> new LinkedHashSet<>())
                                                    .add(biomeKey.m_135782_())))));

            // Record equality merges features that place the same state in the same biome set into
            // one chart whose heights are summed.
            record ChartKey(BlockState state, List<ResourceLocation> biomes) {
            }
            var distributions = new LinkedHashMap<ChartKey, float[]>();
            for (var placedFeature : activeFeatures.keySet()) {
                var feature = placedFeature.f_191775_().m_203334_();
                OreConfiguration configuration = null;

                // An OreConfiguration rejected by allowedFeature still falls through to the
                // Mekanism branch when that mod is loaded.
                if (feature.f_65378_() instanceof OreConfiguration ore && allowedFeature(feature.f_65377_(), level)) {
                    configuration = ore;
                } else if (ModList.get().isLoaded("mekanism")) {
                    configuration = MekanismOreCompat.configuration(feature);
                }

                // The f_67839_ value is passed to distribution as the per-placement ore amount, so
                // zero or negative values would yield nothing and are skipped.
                if (configuration == null || configuration.f_67839_ <= 0) {
                    continue;
                }

                float[] data = distribution(placedFeature, configuration.f_67839_, level);
                if (data == null) {
                    continue;
                }

                // Deduplicates target states so a state named by several targets is added only
                // once per feature.
                var blocks = new LinkedHashSet<BlockState>();
                configuration.f_161005_.forEach(target -> blocks.add(target.f_161033_));
                for (var state : blocks) {
                    var blockKey = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
                    // Skips unregistered blocks, blocks in the minecraft namespace, and blocks
                    // whose item form is Items.f_41852_.
                    if (blockKey == null || "minecraft".equals(blockKey.m_135827_()) || state.m_60734_().m_5456_() == Items.f_41852_) {
                        continue;
                    }
                    var biomes = activeFeatures.get(placedFeature).stream()
                            .sorted(Comparator.comparing(ResourceLocation::toString))
                            .toList();
                    // Each feature's height array is added element-wise into the running sum for
                    // its key.
                    var sum = distributions.computeIfAbsent(new ChartKey(state, biomes), key -> new float[OreGenerationData.HEIGHTS]);
                    for (int i = 0; i < sum.length; i++) {
                        sum[i] += data[i];
                    }
                }
            }
            // Drop ranges are computed once per chart key, so a block appearing under several
            // biome lists is sampled again for each.
            distributions.forEach((key, data) -> result.add(new OreGenerationData(
                    ForgeRegistries.BLOCKS.getKey(key.state().m_60734_()),
                    level.m_46472_().m_135782_(),
                    key.biomes(),
                    data,
                    drops(key.state(), level))));
        }
        return List.copyOf(result);
    }

    /**
     * The two vanilla feature constants pass everywhere, the two mod features only in their named
     * dimension, and the Changed Addon features are matched by exact class name, so subclasses
     * fall to the default and are rejected.
     */
    private static boolean allowedFeature(Feature<?> feature, ServerLevel level) {
        if (feature == Feature.f_65731_ || feature == Feature.f_159727_) {
            return true;
        }
        if (feature instanceof MorphicCrystalOreFeature) {
            return level.m_46472_().m_135782_().equals(ResourceLocation.parse("changed_extra:latex_space"));
        }
        if (feature instanceof TwilightOreFeature) {
            return level.m_46472_().m_135782_().equals(ResourceLocation.parse("twilightforest:twilight_forest"));
        }
        return switch (feature.getClass().getName()) {
            case "net.foxyas.changedaddon.world.features.ores.IridiumoreFeature" ->
                level.m_46472_().equals(Level.f_46428_);
            case "net.foxyas.changedaddon.world.features.ores.PainiteOreFeature" ->
                level.m_46472_().equals(Level.f_46428_) && painiteEnabled(level);
            default -> false;
        };
    }

    /**
     * The short-circuit means the game rule is read only when changed_addon is loaded.
     */
    public static boolean painiteEnabled(ServerLevel level) {
        return ModList.get().isLoaded("changed_addon")
                && level.m_46469_().m_46207_(ChangedAddonGameRules.PAINITE_GENERATION);
    }

    /**
     * True when Create is absent or its worldgen disable option is off.
     */
    public static boolean createEnabled() {
        return !ModList.get().isLoaded("create") || !AllConfigs.common().worldGen.disable.get();
    }

    /**
     * Returns expected ore per block column per Y level, indexed by y minus MIN_Y, or null when
     * any modifier is unknown or filtered out, no height range exists, or no sample lands in
     * range. The fixed seed makes results repeatable; one random feeds both count and height
     * sampling.
     */
    static float[] distribution(PlacedFeature placedFeature, int count, ServerLevel level) {
        HeightProvider height = null;
        double bonusCount = 1;
        RandomSource random = RandomSource.m_216335_(3457028660L);

        for (var placement : placedFeature.f_191776_()) {
            // Each modifier is serialized through its codec and dispatched on its JSON "type"; an
            // encoding failure rejects the whole feature.
            var encoded = PlacementModifier.f_191842_.encodeStart(JsonOps.INSTANCE, placement).result();
            if (encoded.isEmpty() || !encoded.get().isJsonObject()) {
                return null;
            }
            var json = encoded.get().getAsJsonObject();
            switch (json.get("type").getAsString()) {
                // The provider is averaged over SAMPLES draws; a uniform provider over 0..4
                // averages about 2 and doubles bonusCount, and repeated count modifiers compound
                // by multiplication.
                case "minecraft:count" -> {
                    var provider = IntProvider.f_146531_.parse(JsonOps.INSTANCE, json.get("count")).result();
                    if (provider.isEmpty()) {
                        return null;
                    }
                    double sampleSum = 0;
                    for (int sample = 0; sample < SAMPLES; sample++) {
                        sampleSum += provider.get().m_214085_(random);
                    }
                    bonusCount *= sampleSum / SAMPLES;
                }
                // A chance of N keeps one placement in N on average, so count 8 followed by chance
                // 4 leaves bonusCount at 2.
                case "minecraft:rarity_filter" -> {
                    int chance = json.get("chance").getAsInt();
                    if (chance <= 0) {
                        return null;
                    }
                    bonusCount /= chance;
                }
                // A second height_range rejects the feature. Typed height JSON is checked against
                // known types first; mekanism:configurable passes only with Mekanism loaded, and
                // untyped JSON goes straight to parsing.
                case "minecraft:height_range" -> {
                    if (height != null) {
                        return null;
                    }
                    var heightJson = json.get("height");
                    if (heightJson.isJsonObject() && heightJson.getAsJsonObject().has("type")) {
                        String type = heightJson.getAsJsonObject().get("type").getAsString();
                        boolean known = Set.of("minecraft:constant", "minecraft:uniform", "minecraft:trapezoid",
                                "minecraft:biased_to_bottom", "minecraft:very_biased_to_bottom").contains(type);
                        if (!known && !(type.equals("mekanism:configurable") && ModList.get().isLoaded("mekanism"))) {
                            return null;
                        }
                    }
                    height = HeightProvider.f_161970_.parse(JsonOps.INSTANCE, json.get("height"))
                            .result().orElse(null);
                    if (height == null) {
                        return null;
                    }
                }
                // These change neither count nor height; biome restriction already comes from
                // activeFeatures.
                case "minecraft:in_square", "minecraft:biome" -> {
                }
                // The feature is dropped when Create's worldgen is disabled.
                case "create:config_filter" -> {
                    if (!createEnabled()) {
                        return null;
                    }
                }
                case "mekanism:disableable" -> {
                    if (!ModList.get().isLoaded("mekanism") || !MekanismOreCompat.enabledPlacement(json)) {
                        return null;
                    }
                }
                // Any other modifier type makes the estimate unreliable, so the feature is not
                // charted.
                default -> {
                    return null;
                }
            }
        }

        // A feature needs a height range, and a count averaging zero yields nothing.
        if (height == null || bonusCount <= 0) {
            return null;
        }
        var context = new WorldGenerationContext(level.m_7726_().m_8481_(), level);
        var distribution = new float[OreGenerationData.HEIGHTS];
        // Spread the expected ore count over the 16x16 chunk columns and all samples
        float orePerSample = (float) (count * bonusCount / (16 * 16 * SAMPLES));
        // With count 9 and bonusCount 4, each chunk expects 36 ore; SAMPLES draws of
        // 36/(256*SAMPLES) add up to 36/256, about 0.14 per column over all heights.
        for (int sample = 0; sample < SAMPLES; sample++) {
            int y = height.m_213859_(random, context);
            int index = y - OreGenerationData.MIN_Y;
            // Samples outside the array or outside the level's vertical bounds are discarded
            // rather than redistributed, which lowers the total.
            if (index >= 0 && index < distribution.length && y >= level.m_141937_() && y < level.m_151558_()) {
                distribution[index] += orePerSample;
            }
        }
        // A distribution that is zero everywhere is reported as null, and the caller skips it.
        boolean found = false;
        for (float value : distribution) {
            if (value > 0) {
                found = true;
                break;
            }
        }
        return found ? distribution : null;
    }

    /**
     * Rolls the block's loot table 32 times with the state, an origin at x and z zero and 64 above
     * the level's minimum, and a fixed tool stack, then reports each item's smallest and largest
     * total per roll.
     */
    private static List<OreGenerationData.Drop> drops(BlockState state, ServerLevel level) {
        var loot = level.m_7654_().m_278653_().m_278676_(state.m_60734_().m_60589_());
        var params = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81461_, state)
                .m_287286_(LootContextParams.f_81460_, new Vec3(0, level.m_141937_() + 64, 0))
                .m_287286_(LootContextParams.f_81463_, new ItemStack(Items.f_42395_))
                .m_287235_(LootContextParamSets.f_81421_);
        var ranges = new LinkedHashMap<Item, int[]>();
        for (int seed = 1; seed <= 32; seed++) {
            var counts = new LinkedHashMap<Item, Integer>();
            // Multiplying by the constant gives each roll a distinct, repeatable seed, and stacks
            // of the same item within one roll are summed.
            loot.m_287214_(params, seed * 0x9E3779B97F4A7C15L).forEach(stack -> counts.merge(stack.m_41720_(), stack.m_41613_(), Integer::sum));
            for (var entry : counts.entrySet()) {
                // Starting at MAX_VALUE and 0 makes the first observed count set both bounds;
                // rolls where an item is absent do not lower its minimum to zero.
                var range = ranges.computeIfAbsent(entry.getKey(), item -> new int[]{ Integer.MAX_VALUE, 0 });
                range[0] = Math.min(range[0], entry.getValue());
                range[1] = Math.max(range[1], entry.getValue());
            }
        }
        return ranges.entrySet().stream()
                .map(entry -> new OreGenerationData.Drop(new ItemStack(entry.getKey()),
                        entry.getValue()[0], entry.getValue()[1]))
                .toList();
    }
}
