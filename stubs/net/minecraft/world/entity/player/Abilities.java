// Stand-in for Minecraft: what a player may do: fly (mayfly; flying while in the air, at its flying speed) and build freely
// (instabuild, creative mode).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35936_;
    public boolean f_35937_;
    private float flyingSpeed = 0.05F;

    public void m_35943_(float speed) {
        flyingSpeed = speed;
    }
}
