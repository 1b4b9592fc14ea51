/*
 * Decides whether a camp-bound ChangedEntity may attack a target. In raid mode it may attack the
 * camp's people; in guard mode it defends them. allowed applies shared checks first, then picks
 * rivalAllowed or guardAllowed by the raid flag. Guard mode builds an intruder verdict from raider
 * membership, monster category, rivalry and attacks on residents, and owner settings can veto it.
 * Players are judged separately, by recent attacks and by disposition.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.parkabird.changedsynergy.ai.BondedOwnerDefenseGoal;
import net.parkabird.changedsynergy.ai.BondedPetSettings;
import net.parkabird.changedsynergy.ai.LatexCreatureCombatRules;
import net.parkabird.changedsynergy.ai.PlayerOutpostService;
import net.parkabird.changedsynergy.event.NpcDispositionEvents;

final class CampCombat {
    private CampCombat() {
    }

    static boolean allowed(ChangedEntity mob, LivingEntity target,
                           LatexSettlementData.Settlement camp, boolean raid) {
        if (!targetAccepted(mob, target)) return false;
        return raid ? rivalAllowed(mob, target, camp) : guardAllowed(mob, target, camp);
    }

    private static boolean targetAccepted(ChangedEntity mob, LivingEntity target) {
        // Rejects targets that are dead, the mob itself, spectators or m_20145_, ones the mob
        // cannot attack or is allied with, and any the synergy combat rules reject.
        return target.m_6084_() && target != mob && !target.m_5833_() && !target.m_20145_()
                && mob.m_6779_(target) && !mob.m_7307_(target)
                && !LatexCreatureCombatRules.mustRejectVillageTarget(mob, target)
                && !(target instanceof ChangedEntity changedTarget
                && LatexCreatureCombatRules.mustRejectTarget(mob, changedTarget));
    }

    private static boolean rivalAllowed(ChangedEntity mob, LivingEntity target,
                                        LatexSettlementData.Settlement camp) {
        // In raid mode only residents and the owner can be targets.
        boolean resident = camp.residents.containsKey(target.m_20148_()) || target.m_20148_().equals(camp.owner);
        // By operator precedence, a non-player resident always passes, while a player must fail
        // m_7500_ and have a hostile disposition toward the mob.
        return resident && (!(target instanceof ServerPlayer player) || !player.m_7500_()
                && NpcDispositionEvents.hasHostileDisposition(mob, player));
    }

    private static boolean guardAllowed(ChangedEntity mob, LivingEntity target,
                                        LatexSettlementData.Settlement camp) {
        if (camp.residents.containsKey(target.m_20148_()) || target.m_20148_().equals(camp.owner)
                || target.getPersistentData().m_128403_("changed_extra_camp_visitor")) return false;
        // The cast requires a server level. owner is null when the owner UUID matches no listed
        // player, and then every owner-based check below is skipped.
        ServerPlayer owner = ((ServerLevel) mob.m_9236_()).m_7654_().m_6846_().m_11259_(camp.owner);
        if (owner != null && target.m_7307_(owner)) return false;
        boolean intruder = camp.raiders.contains(target.m_20148_())
                || target.m_6095_().m_20674_() == MobCategory.MONSTER;
        if (target instanceof ChangedEntity other) {
            if (owner != null && PlayerOutpostService.authorized(other, owner)) return false;
            intruder |= LatexCreatureCombatRules.areRivals(mob, other);
        }
        if (target instanceof Mob targetedMob && targetedMob.m_5448_() != null) {
            LivingEntity focus = targetedMob.m_5448_();
            // A mob is an intruder when its own target is a resident or the owner. For a
            // ChangedEntity aiming at a player, this also needs that pair's hostile disposition.
            boolean attackingCamp = camp.residents.containsKey(focus.m_20148_()) || focus.m_20148_().equals(camp.owner);
            if (targetedMob instanceof ChangedEntity changed && focus instanceof ServerPlayer player)
                attackingCamp &= NpcDispositionEvents.hasHostileDisposition(changed, player);
            intruder |= attackingCamp;
        }
        if (target instanceof Player player) {
            if (player.m_7500_() || owner != null && !owner.m_7099_(player)) return false;
            // For players the verdict is replaced, not combined, so raider status no longer
            // counts. Only a recent attack on this guard or on the owner does.
            intruder = recentAttacker(mob, target) || owner != null && recentAttacker(owner, target);
            if (!(target instanceof ServerPlayer serverPlayer)
                    || !NpcDispositionEvents.hasHostileDisposition(mob, serverPlayer)) return false;
        }
        // Owner-specific defense settings are checked only when an owner was found.
        return intruder && BondedPetSettings.isValidConfiguredTarget(mob, owner, target)
                && (owner == null || BondedOwnerDefenseGoal.allowsConfiguredDefense(mob, owner, target));
    }

    private static boolean recentAttacker(LivingEntity victim, LivingEntity target) {
        // Recent means a gap of fewer than 600 between the counter and the m_21213_ stamp. For
        // example, stamp 1000 with counter 1599 passes, and 1600 does not.
        return victim.m_21188_() == target && victim.f_19797_ - victim.m_21213_() < 600;
    }
}
