// Stand-in for Minecraft: the map colours the code names.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor f_283927_ = new MapColor();
}
