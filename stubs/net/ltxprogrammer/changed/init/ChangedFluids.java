// Stand-in for Changed: its latex fluids and wolf gas.
package net.ltxprogrammer.changed.init;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

public class ChangedFluids {
    /**
     * These are plain fluids that do not flow, unlike Changed's flowing latex fluids.
     */
    private static final Fluid DARK = new Fluid();
    private static final Fluid WHITE = new Fluid();
    private static final Fluid WOLF = new Fluid();
    public static final Supplier<Fluid> DARK_LATEX = () -> DARK;
    public static final Supplier<Fluid> WHITE_LATEX = () -> WHITE;
    public static final Supplier<Fluid> WOLF_GAS = () -> WOLF;
}
