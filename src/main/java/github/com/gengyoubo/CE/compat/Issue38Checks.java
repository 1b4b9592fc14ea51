/*
 * Runs the issue 38 checks once on a live server. started remembers the server and lets the
 * Twilight checks set up; the first end-of-tick after that runs every check whose mods are loaded.
 * All checks report through one callback that both logs a result and records it as a line. The
 * lines are written even when a check throws, and the server is then told to stop.
 */
package github.com.gengyoubo.CE.compat;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import github.com.gengyoubo.CE.changed_extra;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.Issue38SmelteryChecks;
import github.com.gengyoubo.CE.compat.twilight.TwilightFinalBossChecks;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fml.ModList;

/**
 * The checks of issue 38, run in a live server when the JVM is started with
 * -Dchanged_extra.verifyIssue38=true: the Twilight final boss checks when Twilight Forest and Changed
 * Addon are loaded, and the latex smeltery checks when Tinkers' Construct is. Each check becomes a PASS or FAIL line of issue38-checks.txt, then the server
 * stops.
 */
public final class Issue38Checks {
    /**
     * Static, because the two listeners share state only through these fields.
     */
    private static MinecraftServer server;
    private static boolean done;

    private Issue38Checks() {
    }

    private static boolean twilight() {
        return ModList.get().isLoaded("twilightforest") && ModList.get().isLoaded("changed_addon");
    }

    /** Force-loads the chunks the checks build in, a tick ahead of the run. */
    public static void started(ServerStartedEvent event) {
        server = event.getServer();
        if (twilight())
            TwilightFinalBossChecks.prepare(server);
    }

    public static void tick(TickEvent.ServerTickEvent event) {
        if (done || server == null || event.phase != TickEvent.Phase.END)
            return;
        // Set before anything runs, so a failing check is never retried on later ticks.
        done = true;
        List<String> lines = new ArrayList<>();
        BiConsumer<Boolean, String> check = (passed, message) -> {
            lines.add((passed ? "PASS: " : "FAIL: ") + message);
            changed_extra.LOGGER.info("ISSUE38 {}: {}", passed ? "PASS" : "FAIL", message);
        };
        try {
            if (twilight())
                TwilightFinalBossChecks.run(server, check);
            if (ModList.get().isLoaded("tconstruct"))
                Issue38SmelteryChecks.run(server.m_129783_(), check);
        } catch (Throwable failure) {
            check.accept(false, "Checks stopped by " + failure);
            changed_extra.LOGGER.error("ISSUE38 CHECKS FAILED", failure);
        }
        try {
            // Written to the server's working directory; a write failure is ignored, so the server
            // still stops.
            Files.write(Path.of("issue38-checks.txt"), lines);
        } catch (Exception ignored) {
        }
        server.execute(() -> server.m_7570_(false));
    }
}
