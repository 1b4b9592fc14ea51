// Stand-in for Changed: Synergy: a bonded pet's target settings; no creature is bonded here, so none limits its targets.
package net.parkabird.changedsynergy.ai;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class BondedPetSettings {
    public static boolean isValidConfiguredTarget(ChangedEntity mob, ServerPlayer owner, LivingEntity target) {
        return true;
    }
}
