// Stand-in for Minecraft: a server with an overworld and the dimensions its data names (with their biomes and placed features, and Forge's
// forge:add_features biome modifiers applied); it loads data, posts the server events, ticks and runs commands.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.storage.loot.LootDataManager;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * Nothing is saved: levels, data and players live only in memory, and data is read straight from
 * the packs' folders, not through Minecraft's pack selection and resource manager.
 */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>(Map.of(Level.f_46428_, overworld));
    private final LootDataManager lootData = new LootDataManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PackRepository packRepository = new PackRepository();
    private Difficulty difficulty = Difficulty.NORMAL;
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    private final Commands commands = new Commands();
    private final Queue<String> pendingCommands = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;
    private List<Path> packRoots = List.of();
    private int tickCount;
    /** The generation steps, in order. */
    private static final List<String> STEPS = List.of("raw_generation", "lakes", "local_modifications", "underground_structures",
            "surface_structures", "strongholds", "underground_ores", "underground_decoration", "fluid_springs", "vegetal_decoration", "top_layer_modification");
    private final Thread thread = Thread.currentThread();

    /** Whether the caller runs on the server's thread (the one that made it). */
    public boolean m_18695_() {
        return Thread.currentThread() == thread;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public Iterable<ServerLevel> m_129785_() {
        return List.copyOf(levels.values());
    }

    public ServerLevel m_129880_(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public Difficulty m_129910_() {
        return difficulty;
    }

    /**
     * Ignores forced and always sets the difficulty, unlike Minecraft, which leaves a locked
     * difficulty as it is unless forced.
     */
    public void m_129827_(Difficulty difficulty, boolean forced) {
        this.difficulty = difficulty;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public LootDataManager m_278653_() {
        return lootData;
    }

    /** Runs the task on the server at the start of the next tick. */
    public void execute(Runnable task) {
        // Queues even when called on the server's thread, where Minecraft runs the task at once
        // unless a task is already running.
        tasks.add(task);
    }

    /** Stops the server after the current tick. */
    public void m_7570_(boolean wait) {
        // The wait flag is ignored; in Minecraft, true makes the caller wait until the server
        // thread has ended.
        running = false;
    }

    public PackRepository m_129891_() {
        return packRepository;
    }

    public int m_7416_() {
        return playerList.m_11314_().size();
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public RecipeManager m_129894_() {
        return recipeManager;
    }

    public Commands m_129892_() {
        return commands;
    }

    public int m_129921_() {
        return tickCount;
    }

    /** The console: operator level 4, replies printed to standard output. */
    public CommandSourceStack m_129893_() {
        return new CommandSourceStack(this, 4, message -> System.out.println(message.getString()));
    }

    /** Loads the data of the mods and of the given data packs, registers the commands and posts the start events. */
    public void start(List<Path> packRoots) {
        this.packRoots = packRoots;
        ServerLifecycleHooks.setCurrentServer(this);
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        Map<ResourceLocation, JsonObject> dimensions = readJson(packRoots, "dimension");
        dimensions.keySet().forEach(id -> {
            ResourceKey<Level> key = ResourceKey.m_135785_(Registries.f_256858_, id);
            levels.putIfAbsent(key, new ServerLevel(this, key));
        });
        readJson(packRoots, "worldgen/configured_feature").forEach((id, json) -> overworld.m_9598_().m_175515_(Registries.f_256911_)
                .register(id, configured(ForgeRegistries.FEATURES.getValue(new ResourceLocation(json.get("type").getAsString())), json.get("config"))));
        loadBiomes(dimensions);
        reload();
        commands.m_82094_().register(Commands.m_82127_("stop").requires(source -> source.m_6761_(4)).executes(context -> {
            running = false;
            return 1;
        }));
        commands.m_82094_().register(Commands.m_82127_("reload").requires(source -> source.m_6761_(2)).executes(context -> {
            // Reloads at once inside the command, where Minecraft's /reload returns first and
            // finishes the reload in the background.
            reload();
            MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(playerList, null));
            // The recipes again, to the one player with a client here.
            Minecraft client = Minecraft.m_91087_();
            if (client != null && playerList.m_11314_().contains(client.getConnection())) {
                client.receiveRecipes(recipeManager);
            }
            return 1;
        }));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
    }

    /** Loads the data of the packs, at start and on /reload: recipes, loot tables, advancements, item and block tags, then the reload listeners the mods add. */
    private void reload() {
        recipeManager.apply(readJson(packRoots, "recipes"));
        lootData.apply(readJson(packRoots, "loot_tables"));
        advancements.apply(readJson(packRoots, "advancements"));
        Map<TagKey<Item>, Set<Item>> itemTags = new HashMap<>();
        Map<TagKey<Block>, Set<Block>> blockTags = new HashMap<>();
        // The packs' files of one tag add up.
        packRoots.forEach(root -> readJson(List.of(root), "tags").forEach((id, json) -> {
            if (id.m_135815_().startsWith("items/")) {
                addTag(itemTags, ForgeRegistries.ITEMS, id, json);
            } else if (id.m_135815_().startsWith("blocks/")) {
                addTag(blockTags, ForgeRegistries.BLOCKS, id, json);
            }
        }));
        ForgeRegistries.ITEMS.bindTags(itemTags);
        ForgeRegistries.BLOCKS.bindTags(blockTags);
        AddReloadListenerEvent event = new AddReloadListenerEvent();
        MinecraftForge.EVENT_BUS.post(event);
        ResourceManager resources = folder -> readJson(packRoots, folder);
        for (PreparableReloadListener listener : event.getListeners()) {
            // Only simple resource-manager listeners run and others are skipped, where Minecraft
            // runs every listener's prepare and apply steps.
            if (listener instanceof ResourceManagerReloadListener simple) {
                simple.m_6213_(resources);
            }
        }
    }

    /** Adds the values of a tag file (data/NAMESPACE/tags/KIND/PATH) to the tag NAMESPACE:PATH. */
    private static <T> void addTag(Map<TagKey<T>, Set<T>> tags, IForgeRegistry<T> registry, ResourceLocation file, JsonObject json) {
        String path = file.m_135815_();
        Set<T> values = tags.computeIfAbsent(new TagKey<>(new ResourceLocation(file.m_135827_(), path.substring(path.indexOf('/') + 1))), tag -> new HashSet<>());
        json.getAsJsonArray("values").forEach(value -> values.add(registry.getValue(new ResourceLocation(value.getAsString()))));
        values.remove(null);
    }

    /** Reads the placed features and biomes of the data, and gives each dimension whose generator names a fixed biome that biome. */
    private void loadBiomes(Map<ResourceLocation, JsonObject> dimensions) {
        Map<ResourceLocation, Holder<PlacedFeature>> placed = new HashMap<>();
        readJson(packRoots, "worldgen/placed_feature").forEach((id, json) -> {
            List<PlacementModifier> modifiers = new ArrayList<>();
            json.getAsJsonArray("placement").forEach(modifier -> modifiers.add(PlacementModifier.f_191842_.parse(modifier)));
            ConfiguredFeature<?, ?> feature = overworld.m_9598_().m_175515_(Registries.f_256911_).m_7745_(new ResourceLocation(json.get("feature").getAsString()));
            placed.put(id, new Holder<>(null, new PlacedFeature(new Holder<>(null, feature), modifiers)));
        });
        Map<ResourceLocation, Holder<Biome>> biomes = new HashMap<>();
        readJson(packRoots, "worldgen/biome").forEach((id, json) -> {
            List<HolderSet<PlacedFeature>> steps = new ArrayList<>();
            for (JsonElement step : json.getAsJsonArray("features")) {
                List<Holder<PlacedFeature>> features = new ArrayList<>();
                step.getAsJsonArray().forEach(feature -> features.add(placed.get(new ResourceLocation(feature.getAsString()))));
                steps.add(new HolderSet<>(features));
            }
            biomes.put(id, new Holder<>(ResourceKey.create(new ResourceLocation("worldgen/biome"), id), new Biome(new BiomeGenerationSettings(steps))));
        });
        // Forge's biome modifiers: forge:add_features adds its placed features to its step of the biomes it names.
        readJson(packRoots, "forge/biome_modifier").values().stream().filter(json -> json.get("type").getAsString().equals("forge:add_features")).forEach(json -> {
            int step = STEPS.indexOf(json.get("step").getAsString());
            named(json.get("biomes"), "tags/worldgen/biome").forEach(biome -> {
                List<HolderSet<PlacedFeature>> steps = biomes.get(biome).m_203334_().m_47536_().m_47818_();
                while (steps.size() <= step) {
                    steps.add(new HolderSet<>(new ArrayList<>()));
                }
                named(json.get("features"), "tags/worldgen/placed_feature").forEach(feature -> steps.get(step).contents().add(placed.get(feature)));
            });
        });
        dimensions.forEach((id, json) -> {
            // Only a fixed biome source gives its dimension a biome; other sources, such as
            // multi_noise, leave the dimension with none here.
            if (json.has("generator") && json.getAsJsonObject("generator").getAsJsonObject("biome_source").has("biome")) {
                ResourceLocation biome = new ResourceLocation(json.getAsJsonObject("generator").getAsJsonObject("biome_source").get("biome").getAsString());
                levels.get(ResourceKey.m_135785_(Registries.f_256858_, id)).m_7726_().m_8481_().m_62218_().m_207840_().add(biomes.get(biome));
            }
        });
    }

    /** The ids a holder set of the data names: an id, "#" and a tag of the folder, or a list of them. */
    private List<ResourceLocation> named(JsonElement json, String tags) {
        List<ResourceLocation> ids = new ArrayList<>();
        for (JsonElement element : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            String id = element.getAsString();
            // The tag is read from the last pack's file alone, as readJson overrides, so files of
            // one tag here do not add up as in Minecraft.
            ids.addAll(id.startsWith("#") ? named(readJson(packRoots, tags).get(new ResourceLocation(id.substring(1))).get("values"), tags) : List.of(new ResourceLocation(id)));
        }
        return ids;
    }

    private static <FC extends net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration> ConfiguredFeature<?, ?> configured(Feature<FC> feature, com.google.gson.JsonElement config) {
        return new ConfiguredFeature<>(feature, feature.codec().parse(config));
    }

    /** Reads data/NAMESPACE/FOLDER/**.json of each pack; a later pack overrides an earlier one. */
    private static Map<ResourceLocation, JsonObject> readJson(List<Path> packRoots, String folder) {
        Map<ResourceLocation, JsonObject> files = new LinkedHashMap<>();
        for (Path root : packRoots) {
            Path data = root.resolve("data");
            if (!Files.isDirectory(data)) {
                continue;
            }
            try (Stream<Path> paths = Files.walk(data)) {
                for (Path file : (Iterable<Path>) paths.filter(p -> p.toString().endsWith(".json"))::iterator) {
                    Path relative = data.relativize(file);
                    int depth = Path.of(folder).getNameCount();
                    if (relative.getNameCount() < 2 + depth || !relative.subpath(1, 1 + depth).equals(Path.of(folder))) {
                        continue;
                    }
                    String path = relative.subpath(1 + depth, relative.getNameCount()).toString().replace('\\', '/');
                    try (Reader reader = Files.newBufferedReader(file)) {
                        files.put(new ResourceLocation(relative.getName(0).toString(), path.substring(0, path.length() - 5)),
                                JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return files;
    }

    public void queueCommand(String command) {
        pendingCommands.add(command);
    }

    public boolean isRunning() {
        return running;
    }

    /** One tick: typed commands, then the server and level tick events, the block entities and the players. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        // Typed commands run before the levels tick; Minecraft's dedicated server handles console
        // input after ticking its levels.
        for (String command; (command = pendingCommands.poll()) != null; ) {
            commands.m_230957_(m_129893_(), command);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.m_8793_(() -> true);
            for (ServerPlayer player : playerList.m_11314_()) {
                if (player.m_9236_() == level) {
                    player.m_8119_();
                    // Both phases post after the player's tick; in Forge the start phase comes
                    // before the player ticks and the end phase after.
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                }
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            level.tickTime();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // Counted at the very end, so the level and end tick events see the count of the tick
        // before; Minecraft counts the tick before ticking the levels.
        tickCount++;
    }

    public void stop() {
        // Only posts the two events; Minecraft also saves, disconnects the players and closes the
        // levels between them.
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
