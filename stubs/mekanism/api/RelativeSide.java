// Stand-in for Mekanism: a side of a machine relative to its front; seen from the front, its left is a quarter turn
// clockwise of the facing (EAST for a machine facing NORTH).
package mekanism.api;

import java.util.List;

import net.minecraft.core.Direction;

public enum RelativeSide {
    FRONT, LEFT, RIGHT, BACK, TOP, BOTTOM;

    private static final List<Direction> TURNS = List.of(Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    public Direction getDirection(Direction facing) {
        return switch (this) {
            case FRONT -> facing;
            case BACK -> facing.m_122424_();
            case TOP -> Direction.UP;
            case BOTTOM -> Direction.DOWN;
            default -> TURNS.get((TURNS.indexOf(facing) + (this == LEFT ? 1 : 3)) % 4);
        };
    }
}
