/*
 * Drives a latex mob that belongs to a camp: each tick it finds the mob's camp through one of
 * three persistent-data keys, then fights an allowed enemy, drifts around the camp core, or hands
 * control to CampResidentWork. Combat comes first: raiders and working guards keep or rescan for a
 * target within 32 blocks of the core, scanning at most once every 20 game ticks. Raiders, and
 * residents that are retreating, paused, or guards or role-NONE residents carrying no cargo, only
 * wander near the core, with a radius chosen by raid state and role. The suspended flag makes work
 * get cancelled once per pause rather than every tick.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

final class LatexCampGoal extends Goal {
    private final ChangedEntity mob;
    private final CampResidentWork work;
    /**
     * Game time from which the next area scan may run; it starts at zero, so the first eligible
     * tick scans at once.
     */
    private long nextCombatScan;
    /**
     * Set once work has been cancelled for a retreat or pause, so CampResidentWork.cancel runs
     * only on the first tick of that state; cleared as soon as the resident may work again.
     */
    private boolean suspended;

    LatexCampGoal(ChangedEntity mob) {
        this.mob = mob;
        this.work = new CampResidentWork(mob);
        // Claims MOVE, LOOK and TARGET together, so goals that share any of these flags cannot run
        // alongside this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
    }

    void resetWork() { work.reset(); }

    private LatexSettlementData.Settlement camp() {
        // Checks the resident, visitor and raider keys in that order and returns the first camp
        // that exists, is active, is in the mob's current dimension and whose core passes
        // m_46805_; returns null off the server or when none qualify.
        if (!(mob.m_9236_() instanceof ServerLevel level)) return null;
        for (String key : List.of("changed_extra_camp_resident", "changed_extra_camp_visitor", "changed_extra_camp_raider")) {
            if (!mob.getPersistentData().m_128403_(key)) continue;
            LatexSettlementData.Settlement camp = LatexSettlementData.get(level.m_7654_()).settlements.get(mob.getPersistentData().m_128342_(key));
            if (camp != null && camp.active && camp.dimension.equals(level.m_46472_().m_135782_().toString()) && level.m_46805_(camp.core))
                return camp;
        }
        return null;
    }

    /**
     * Runs only while a camp resolves and m_21525_ is false; m_8045_ repeats the test, so the goal
     * ends as soon as the camp lapses.
     */
    public boolean m_8036_() { return camp() != null && !mob.m_21525_(); }
    public boolean m_8045_() { return m_8036_(); }
    public boolean m_183429_() { return true; }

    public void m_8037_() {
        LatexSettlementData.Settlement camp = camp();
        if (camp == null || !(mob.m_9236_() instanceof ServerLevel level)) return;
        boolean raider = mob.getPersistentData().m_128403_("changed_extra_camp_raider");
        LatexSettlementData.Resident resident = camp.residents.get(mob.m_20148_());
        boolean guard = resident != null && resident.workEnabled && resident.role == LatexSettlementData.CampRole.GUARD;
        LivingEntity target = mob.m_5448_();
        // Drops the kept target unless the mob is a raider or working guard, CampCombat still
        // allows the target, and it is within 32 blocks of the core (squared distance 1024).
        if (!raider && !guard || target != null && (!CampCombat.allowed(mob, target, camp, raider) || target.m_20183_().m_123331_(camp.core) > 32 * 32d))
            target = null;
        // Every 20 ticks the target is replaced by the nearest allowed entity inside a 32-block
        // box, further cut to the 32-block sphere; an empty result clears even a kept target.
        if ((raider || guard) && level.m_46467_() >= nextCombatScan) {
            nextCombatScan = level.m_46467_() + 20;
            target = level.m_6443_(LivingEntity.class, new AABB(camp.core).m_82400_(32), enemy ->
                    enemy.m_20183_().m_123331_(camp.core) <= 32 * 32d && CampCombat.allowed(mob, enemy, camp, raider))
                    .stream().min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
        }
        // m_6710_ is called only on a change; the next line then checks that the mob actually
        // holds the target before fighting.
        if (mob.m_5448_() != target) mob.m_6710_(target);
        if (target != null && mob.m_5448_() == target) {
            if (resident != null) { resident.workState = LatexSettlementData.WorkState.FIGHTING; resident.workTarget = target.m_20183_(); }
            mob.m_21563_().m_24960_(target, 30, 30);
            // Repaths every 10 ticks at speed 1.15 and attacks at most every 20 ticks; reach is
            // the two widths plus 0.5, so widths 0.6 and 0.6 give 1.7, squared 2.89.
            if (mob.f_19797_ % 10 == 0) mob.m_21573_().m_5624_(target, 1.15D);
            if (mob.f_19797_ % 20 == 0 && mob.m_142582_(target) && mob.m_20280_(target) <= Math.pow(mob.m_20205_() + target.m_20205_() + 0.5D, 2)) {
                mob.m_6674_(InteractionHand.MAIN_HAND);
                mob.m_7327_(target);
            }
            return;
        }
        double distance = mob.m_20183_().m_123331_(camp.core);
        // Guards never retreat; other residents do during a preparing or active raid, or when
        // m_21223_ is under half of m_21233_.
        boolean retreat = resident != null && !guard && (camp.raid == LatexSettlementData.Raid.ACTIVE
                || camp.raid == LatexSettlementData.Raid.PREPARING || mob.m_21223_() < mob.m_21233_() / 2f);
        if (resident == null || raider || !resident.workEnabled || retreat || (guard || resident.role == LatexSettlementData.CampRole.NONE) && !CampWorkBuffer.hasCargo(mob)) {
            if (resident != null) {
                if ((retreat || !resident.workEnabled) && !suspended) { CampResidentWork.cancel(mob); suspended = true; }
                if (!retreat && resident.workEnabled) suspended = false;
                resident.workState = retreat ? LatexSettlementData.WorkState.RETURNING
                        : !resident.workEnabled ? LatexSettlementData.WorkState.PAUSED : guard ? LatexSettlementData.WorkState.PATROLLING : LatexSettlementData.WorkState.IDLE;
                resident.workTarget = retreat ? camp.core : null;
            }
            // Wander radius is 3 for raiders, retreats or any raid in progress, 12 for guards, and
            // 7 otherwise.
            home(camp, raider || retreat || camp.raid == LatexSettlementData.Raid.ACTIVE || camp.raid == LatexSettlementData.Raid.PREPARING ? 3 : guard ? 12 : 7);
            // distance is a squared value, so below 16 means within 4 blocks; such a raider lowers
            // prosperity by one every 1200 ticks, never below zero, then calls m_77762_ on the
            // saved data.
            if (raider && distance < 16 && mob.f_19797_ % 1200 == 0) { camp.prosperity = Math.max(0, camp.prosperity - 1); LatexSettlementData.get(level.m_7654_()).m_77762_(); }
            return;
        }
        suspended = false;
        // A resident more than 32 blocks from the core walks back before any work is ticked.
        if (distance > 32 * 32d) { resident.workState = LatexSettlementData.WorkState.RETURNING; resident.workTarget = camp.core; home(camp, 7); return; }
        work.tick(level, camp, resident);
    }

    /**
     * Every 40 ticks outside the radius it paths to the core block's centre at speed 1; every 160
     * ticks inside it picks a random x and z offset at core height at speed 0.7, e.g. radius 3
     * gives m_188503_(7) of 0 to 6, so offsets -3 to 3.
     */
    private void home(LatexSettlementData.Settlement camp, int radius) {
        double distance = mob.m_20183_().m_123331_(camp.core);
        if (mob.f_19797_ % 40 == 0 && distance > radius * radius) mob.m_21573_().m_26519_(camp.core.m_123341_() + 0.5D, camp.core.m_123342_(),
                camp.core.m_123343_() + 0.5D, 1D);
        else if (mob.f_19797_ % 160 == 0 && distance <= radius * radius) mob.m_21573_().m_26519_(
                camp.core.m_123341_() + mob.m_217043_().m_188503_(radius * 2 + 1) - radius, camp.core.m_123342_(),
                camp.core.m_123343_() + mob.m_217043_().m_188503_(radius * 2 + 1) - radius, .7D);
    }

    /**
     * On stop, cancels pending work, halts navigation and clears the target, so the mob does not
     * carry a camp fight into other goals.
     */
    public void m_8041_() { CampResidentWork.cancel(mob); mob.m_21573_().m_26573_(); mob.m_6710_(null); }
}
