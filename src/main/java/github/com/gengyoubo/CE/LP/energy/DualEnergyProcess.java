/*
 * Works as pure arithmetic with no state: the caller keeps both remainders and feeds each returned
 * remainder into its next step call.
 */
package github.com.gengyoubo.CE.LP.energy;

/**
 * Pays two per-second energy rates tick by tick. A tick pays a twentieth of each rate in whole units and carries the
 * rest (0 to 19 twentieths) to the next tick; the tick that completes a batch pays a carried part as one whole unit,
 * so a whole batch costs ceil(rate x ticks / 20).
 */
public final class DualEnergyProcess {
    public record Step(int white, int dark, int whiteRemainder, int darkRemainder) {
    }

    private DualEnergyProcess() {
    }

    public static Step step(int whiteRate, int darkRate, int whiteRemainder, int darkRemainder, boolean completesBatch) {
        int white = whiteRate + whiteRemainder;
        int dark = darkRate + darkRemainder;
        // Rates count twentieths per tick. With white rate 30 and remainder 0 off the batch end,
        // the tick pays 1 and carries 10, and the next pays 40 / 20 = 2 and carries 0. If 30
        // completes a batch, it pays 1 plus 1 for the leftover 10.
        return new Step(pay(white, completesBatch), pay(dark, completesBatch), completesBatch ? 0 : white % 20, completesBatch ? 0 : dark % 20);
    }

    private static int pay(int twentieths, boolean completesBatch) {
        return twentieths / 20 + (completesBatch && twentieths % 20 > 0 ? 1 : 0);
    }
}
