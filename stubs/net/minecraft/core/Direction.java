// Stand-in for Minecraft: the six sides of a block, with the step to the neighbour on each.
package net.minecraft.core;

import java.util.Locale;

public enum Direction {
    DOWN(0, -1, 0),
    UP(0, 1, 0),
    NORTH(0, 0, -1),
    SOUTH(0, 0, 1),
    WEST(-1, 0, 0),
    EAST(1, 0, 0);

    final int stepX;
    final int stepY;
    final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }

    public String m_122433_() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The horizontal direction of a rotation: 0 faces south, 90 west, 180 north, 270 east. */
    public static Direction m_122364_(double yRot) {
        return new Direction[] {SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3];
    }

    public Direction m_122424_() {
        return values()[ordinal() ^ 1];
    }
}
