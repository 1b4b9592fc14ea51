// Stand-in for Minecraft: a server with an overworld; it loads data, posts the server events, ticks and runs commands.
package net.minecraft.server;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, Level.f_46428_);
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    private final Commands commands = new Commands();
    private final Queue<String> pendingCommands = new ConcurrentLinkedQueue<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final PackRepository packRepository = new PackRepository();
    private final Map<ResourceLocation, LootTable> lootTables = new LinkedHashMap<>();
    private volatile boolean running = true;
    private int tickCount;

    public ServerLevel m_129783_() {
        return overworld;
    }

    public Iterable<ServerLevel> m_129785_() {
        return List.of(overworld);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public PackRepository m_129891_() {
        return packRepository;
    }

    public LootTable lootTable(ResourceLocation id) {
        return lootTables.get(id);
    }

    public int m_7416_() {
        return playerList.m_11314_().size();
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

    /**
     * Loads the data (recipes, loot tables, block tags) of the built-in packs the mods offer, below the mods' own
     * data and the given data packs; registers the commands and posts the start events.
     */
    public void start(List<Path> dataRoots) {
        ServerLifecycleHooks.setCurrentServer(this);
        MinecraftForge.EVENT_BUS.post(new ServerAboutToStartEvent(this));
        AddPackFindersEvent finders = new AddPackFindersEvent(PackType.SERVER_DATA);
        ModLoader.postModBus(finders);
        finders.sources().forEach(source -> source.m_7686_(packRepository::add));
        List<Path> packRoots = new ArrayList<>(packRepository.selected().stream().map(pack -> pack.resources().root()).toList());
        packRoots.addAll(dataRoots);
        recipeManager.apply(readJson(packRoots, "recipes"));
        readJson(packRoots, "loot_tables").forEach((id, json) -> lootTables.put(id, new LootTable(json)));
        // The packs' files of one tag add up.
        packRoots.forEach(root -> readJson(List.of(root), "tags").forEach((id, json) -> {
            if (id.m_135815_().startsWith("blocks/")) {
                Set<Block> blocks = BlockTags.BOUND.computeIfAbsent(new TagKey<>(new ResourceLocation(id.m_135827_(), id.m_135815_().substring(7))), key -> new HashSet<>());
                json.getAsJsonArray("values").forEach(value -> blocks.add(ForgeRegistries.BLOCKS.getValue(new ResourceLocation(value.getAsString()))));
            }
        }));
        commands.m_82094_().register(Commands.m_82127_("stop").requires(source -> source.m_6761_(4)).executes(context -> {
            running = false;
            return 1;
        }));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.m_82094_()));
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStartedEvent(this));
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
                    if (relative.getNameCount() < 3 || !relative.getName(1).toString().equals(folder)) {
                        continue;
                    }
                    String path = relative.subpath(2, relative.getNameCount()).toString().replace('\\', '/');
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

    /** Stops the server once the current tick ends. */
    public void m_7570_(boolean waitForShutdown) {
        running = false;
    }

    /** Runs the task on the server thread, at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: typed commands, then the server and level tick events, the block entities and the players. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        for (String command; (command = pendingCommands.poll()) != null; ) {
            commands.m_230957_(m_129893_(), command);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (ServerLevel level : m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
            level.m_46463_();
            for (ServerPlayer player : playerList.m_11314_()) {
                if (player.m_9236_() == level) {
                    player.m_8119_();
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                    MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
                }
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
            level.tickTime();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        tickCount++;
    }

    public void stop() {
        MinecraftForge.EVENT_BUS.post(new ServerStoppingEvent(this));
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(this));
    }
}
