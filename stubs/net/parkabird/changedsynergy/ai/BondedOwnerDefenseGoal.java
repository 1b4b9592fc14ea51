// Stand-in for Changed: Synergy: a bonded pet's defence of its owner; no creature is bonded here, so none is held back.
package net.parkabird.changedsynergy.ai;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class BondedOwnerDefenseGoal {
    public static boolean allowsConfiguredDefense(ChangedEntity mob, ServerPlayer owner, LivingEntity target) {
        return true;
    }
}
