// Stand-in for Minecraft: the world border, at its full size.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private final double size = 5.9999968E7D;

    public boolean m_61935_(AABB box) {
        return box.f_82291_ > -size / 2 && box.f_82288_ < size / 2 && box.f_82293_ > -size / 2 && box.f_82290_ < size / 2;
    }
}
