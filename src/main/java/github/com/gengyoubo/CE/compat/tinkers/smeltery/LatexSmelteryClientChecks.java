/*
 * Runs once on the client, after the first client tick ends, and records whether the game's block
 * entity renderer lookup gives a TankBlockEntityRenderer for the latex fuel tank. The result is
 * one PASS or FAIL line written to a file.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraftforge.event.TickEvent;

import slimeknights.tconstruct.smeltery.client.render.TankBlockEntityRenderer;

/** On the first client tick: whether the tank renderer draws the latex fuel tank, into latex-tinkers-client-checks.txt. */
public final class LatexSmelteryClientChecks {
    /**
     * Set before the check runs, so the check never repeats in the same session, even when writing
     * the file fails.
     */
    private static boolean done;

    private LatexSmelteryClientChecks() {
    }

    public static void tick(TickEvent.ClientTickEvent event) {
        // Client ticks fire in START and END phases; only END counts, so the check runs on exactly
        // one event.
        if (done || event.phase != TickEvent.Phase.END)
            return;
        done = true;
        // A throwaway entity at the origin, never added to a level; it only serves as a key for
        // the renderer lookup.
        var tank = new LatexFuelTankBlockEntity(BlockPos.f_121853_, LatexSmelteryCompat.TANK.get().m_49966_());
        boolean drawn = Minecraft.m_91087_().m_167982_().m_112265_(tank) instanceof TankBlockEntityRenderer;
        try {
            // The path is relative to the game's working directory, and the file is replaced each
            // session. Any I/O failure is swallowed so the client keeps running.
            Files.writeString(Path.of("latex-tinkers-client-checks.txt"), (drawn ? "PASS" : "FAIL") + ": Latex fuel tank is drawn by the tank renderer\n");
        } catch (Exception ignored) {
        }
    }
}
