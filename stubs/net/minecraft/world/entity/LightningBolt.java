// Stand-in for Minecraft: a lightning bolt; its first tick sets fire where it strikes and strikes the entities around it.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class LightningBolt extends Entity {
    private boolean visualOnly;
    private int life = 2;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20874_(boolean visualOnly) {
        this.visualOnly = visualOnly;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (life == 2 && m_9236_() instanceof ServerLevel level && !visualOnly) {
            m_147150_(4);
            // Entities are struck only on the bolt's first tick and without an alive check, while
            // Minecraft strikes them on each tick the bolt lasts.
            for (Entity entity : level.m_6249_(this, m_20191_().m_82377_(3.0D, 6.0D, 3.0D), e -> true)) {
                entity.m_8038_(level, this);
            }
        }
        if (--life < 0) {
            m_146870_();
        }
    }

    /** Sets fire on the struck block when it is free. */
    private void m_147150_(int extra) {
        BlockPos pos = m_20183_();
        if (m_9236_().m_8055_(pos).m_60795_()) {
            m_9236_().m_46597_(pos, Blocks.f_50083_.m_49966_());
        }
    }
}
