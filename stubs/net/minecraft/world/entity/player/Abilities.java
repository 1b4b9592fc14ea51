// Stand-in for Minecraft: what a player may do; instabuild is creative mode's free building, flying its flight.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
    public boolean f_35935_;
}
