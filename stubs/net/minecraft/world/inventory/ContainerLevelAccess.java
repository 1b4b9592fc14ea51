// Stand-in for Minecraft: the way from a menu to its block, the level and position it was opened at.
package net.minecraft.world.inventory;

import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public interface ContainerLevelAccess {
    /** The getter's answer for the level and position. */
    <T> T m_39299_(BiFunction<Level, BlockPos, T> getter, T defaultValue);

    static ContainerLevelAccess m_39289_(Level level, BlockPos pos) {
        return new ContainerLevelAccess() {
            @Override
            public <T> T m_39299_(BiFunction<Level, BlockPos, T> getter, T defaultValue) {
                return getter.apply(level, pos);
            }
        };
    }
}
