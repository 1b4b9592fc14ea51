// Stand-in for Minecraft: where a mob wants to look.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    private Entity target;

    public void m_24960_(Entity target, float yawSpeed, float pitchSpeed) {
        // The speeds are ignored, unlike Minecraft, which turns the head at them.
        this.target = target;
    }
}
