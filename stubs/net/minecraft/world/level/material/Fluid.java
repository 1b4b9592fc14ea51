// Stand-in for Minecraft: a fluid type; its default state is a source, except for the empty fluid. It belongs to a
// Forge fluid type: its own unless given one.
package net.minecraft.world.level.material;

import net.minecraftforge.fluids.FluidType;

public class Fluid {
    private final FluidState defaultState = new FluidState(this);
    private final FluidType fluidType;

    public Fluid() {
        this(new FluidType());
    }

    public Fluid(FluidType fluidType) {
        this.fluidType = fluidType;
    }

    public FluidState m_76145_() {
        return defaultState;
    }

    public FluidType getFluidType() {
        return fluidType;
    }
}
