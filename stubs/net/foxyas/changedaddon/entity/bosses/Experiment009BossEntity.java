// Stand-in for Changed Addon: Experiment 009, a boss of 425 health in three phases, with a boss bar, a teleport to its
// target and lightning attacks.
package net.foxyas.changedaddon.entity.bosses;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Experiment009BossEntity extends Mob {
    /**
     * Nothing here ever adds a player to this bar, and Minecraft shows a server boss bar only to
     * the players added to it, so no one sees it. Changed Addon's boss adds each player who comes
     * into view.
     */
    private final ServerBossEvent bossInfo = new ServerBossEvent(m_5446_(), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_6);
    private boolean phase2;
    private boolean phase3;

    public Experiment009BossEntity(EntityType<? extends Experiment009BossEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(425.0D);
        m_21153_(425.0F);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
    }

    public void setPhase2(boolean phase2) {
        this.phase2 = phase2;
    }

    public void setPhase3(boolean phase3) {
        this.phase3 = phase3;
    }

    public Exp9Phase getPhase() {
        return phase3 ? Exp9Phase.PHASE3 : phase2 ? Exp9Phase.PHASE2 : Exp9Phase.PHASE1;
    }

    /** A new phase starts with a circle of lightning around the boss. */
    private void onPhaseChange(Exp9Phase phase) {
        if (m_9236_() instanceof ServerLevel level) {
            spawnThunderCircle(this, level, m_20183_(), 4.0F, 8);
        }
    }

    /** Appears at the target, half its eye height up. */
    public void teleportToTarget(LivingEntity target) {
        m_6021_(target.m_20185_(), target.m_20186_() + target.m_20192_() * 0.5D, target.m_20189_());
    }

    public void spawnThunderBolt(BlockPos pos) {
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, m_9236_());
        bolt.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        m_9236_().m_7967_(bolt);
    }

    public void spawnVisualThunderBolt(BlockPos pos) {
        LightningBolt bolt = new LightningBolt(EntityType.f_20465_, m_9236_());
        bolt.m_20874_(true);
        bolt.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        m_9236_().m_7967_(bolt);
    }

    /** Strikes COUNT bolts evenly on a circle of the radius around the centre. */
    public static void spawnThunderCircle(LivingEntity owner, ServerLevel level, BlockPos center, float radius, int count) {
        for (int i = 0; i < count; i++) {
            double angle = Math.PI * 2 * i / count;
            LightningBolt bolt = new LightningBolt(EntityType.f_20465_, level);
            bolt.m_6034_(center.m_123341_() + 0.5D + Math.cos(angle) * radius, center.m_123342_(), center.m_123343_() + 0.5D + Math.sin(angle) * radius);
            level.m_7967_(bolt);
        }
    }

    public DamageSource getThunderDmg() {
        return new DamageSource(this);
    }

    public float computeHealthRatio() {
        return m_21223_() / m_21233_();
    }

    @Override
    public void m_6075_() {
        super.m_6075_();
        bossInfo.m_142711_(computeHealthRatio());
    }

    @Override
    public boolean m_8028_() {
        return true;
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();
        bossInfo.m_6456_(m_5446_());
    }

    public enum Exp9Phase {
        PHASE1, PHASE2, PHASE3
    }
}
