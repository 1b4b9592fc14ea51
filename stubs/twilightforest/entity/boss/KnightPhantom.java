// Stand-in for Twilight Forest: a knight phantom, numbered in its group; at death it leaves a loot chest below its home.
package twilightforest.entity.boss;

import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import twilightforest.entity.EnforcedHomePoint;
import twilightforest.loot.TFLootTables;

public class KnightPhantom extends Mob implements EnforcedHomePoint {
    private int number;
    private GlobalPos home;

    public KnightPhantom(EntityType<? extends KnightPhantom> type, Level level) {
        super(type, level);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public void setRestrictionPoint(GlobalPos pos) {
        this.home = pos;
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        if (m_9236_() instanceof ServerLevel level && !m_6084_()) {
            // Here every phantom's death places a chest; in Twilight Forest only the group's last
            // knight to die leaves one.
            TFLootTables.STRONGHOLD_BOSS.generateChest(level, (home == null ? m_20183_() : home.m_122646_()).m_7495_(), Direction.NORTH, false);
        }
    }
}
