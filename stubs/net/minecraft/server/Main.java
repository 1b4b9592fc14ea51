// Stand-in for Minecraft: the dedicated server main; Forge loads the mods first, then the server runs the typed commands.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.TransformingClassLoader;
import org.spongepowered.asm.mixin.MixinEnvironment;

public class Main {
    /** Arguments: --datapack DIR, as often as wanted. Type commands on standard input; stop ends the server. */
    public static void main(String[] args) throws ReflectiveOperationException, InterruptedException {
        if (TransformingClassLoader.relaunch(Main.class, MixinEnvironment.Side.SERVER, args)) {
            return;
        }
        MinecraftServer server = start(Dist.DEDICATED_SERVER, dataPacks(args));
        run(server, server::tick);
    }

    public static List<Path> dataPacks(String[] args) {
        List<Path> dataPacks = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            // --datapack is not an option of Minecraft's server, which finds data packs in the
            // world's datapacks folder.
            if (args[i].equals("--datapack") && i + 1 < args.length) {
                dataPacks.add(Path.of(args[++i]));
            }
        }
        return dataPacks;
    }

    /** Loads the mods for the side, then starts a server on their data, the data packs they add and the given ones. */
    public static MinecraftServer start(Dist side, List<Path> dataPacks) {
        ModLoader.load(side);
        List<Path> packs = new ArrayList<>(ModList.get().getRoots());
        AddPackFindersEvent finders = new AddPackFindersEvent(PackType.SERVER_DATA);
        ModLoader.postModBus(finders);
        MinecraftServer server = new MinecraftServer();
        finders.packs().forEach(pack -> {
            server.m_129891_().add(pack);
            packs.add(pack.m_10445_().root());
        });
        packs.addAll(dataPacks);
        server.start(packs);
        return server;
    }

    /** Ticks twenty times a second, running the commands typed on standard input, until stop. */
    public static void run(MinecraftServer server, Runnable tick) throws InterruptedException {
        Thread console = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = in.readLine()) != null; ) {
                    server.queueCommand(line.trim());
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }, "Server console handler");
        console.setDaemon(true);
        console.start();
        System.out.println("Done: type a command, or stop to end the server");
        while (server.isRunning()) {
            tick.run();
            // A full 50 ms sleep after each tick, so ticks come less often than twenty a second;
            // Minecraft waits only for what is left of the tick's 50 ms.
            Thread.sleep(50);
        }
        server.stop();
        System.exit(0);
    }
}
