// Stand-in for Minecraft: what a player may do; instabuild is creative mode's free building.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
