// Stand-in for Minecraft: the built-in registries the code reads by id.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.level.material.Fluid;

public class BuiltInRegistries {
    public static final Registry<Fluid> f_257020_ = new Registry<>();
}
