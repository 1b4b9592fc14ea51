// Stand-in for Minecraft: the vanilla fluids the host registers (Bootstrap).
package net.minecraft.world.level.material;

import net.minecraftforge.common.ForgeMod;

public class Fluids {
    public static final Fluid f_76191_ = new Fluid();
    public static final Fluid f_76193_ = new Fluid(ForgeMod.WATER_TYPE.get());
    public static final Fluid f_76195_ = new Fluid();
}
