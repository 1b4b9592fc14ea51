// Stand-in for Minecraft: the left or right side of a humanoid.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT
}
