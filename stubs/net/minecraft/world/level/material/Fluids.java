// Stand-in for Minecraft: the vanilla fluids the host registers (Bootstrap).
package net.minecraft.world.level.material;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid();
    public static final Fluid f_76193_ = new Fluid();
    public static final Fluid f_76195_ = new Fluid();
}
