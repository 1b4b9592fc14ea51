// Stand-in for Forge: the swim speed attribute and the water fluid type that Forge adds.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fluids.FluidType;

public class ForgeMod {
    private static final Attribute SWIM = new RangedAttribute("forge.swim_speed", 1.0D, 0.0D, 1024.0D);
    private static final FluidType WATER = new FluidType();
    public static final Supplier<Attribute> SWIM_SPEED = () -> SWIM;
    public static final Supplier<FluidType> WATER_TYPE = () -> WATER;
}
