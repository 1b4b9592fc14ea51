// Stand-in for Minecraft: a server level or a view of one, as world generation and spawning get it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel m_6018_();

    RandomSource m_213780_();

    DifficultyInstance m_6436_(BlockPos pos);

    boolean m_7967_(Entity entity);
}
