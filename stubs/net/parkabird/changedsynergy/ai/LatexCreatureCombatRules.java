// Stand-in for Changed: Synergy: which targets a creature takes: none of its own latex; other latex are rivals; no villages here.
package net.parkabird.changedsynergy.ai;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.world.entity.LivingEntity;

public class LatexCreatureCombatRules {
    public static boolean mustRejectVillageTarget(ChangedEntity mob, LivingEntity target) {
        return false;
    }

    public static boolean mustRejectTarget(ChangedEntity mob, ChangedEntity target) {
        return mob.getLatexType() == target.getLatexType();
    }

    public static boolean areRivals(ChangedEntity mob, ChangedEntity other) {
        return mob.getLatexType() != other.getLatexType();
    }
}
