// Stand-in for Minecraft: the fluid in a block.
package net.minecraft.world.level.material;

public class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    public Fluid m_76152_() {
        return fluid;
    }

    public boolean m_76170_() {
        return fluid != Fluids.f_76191_;
    }
}
