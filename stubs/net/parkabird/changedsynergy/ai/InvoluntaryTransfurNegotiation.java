// Stand-in for Changed: Synergy: its negotiation AI, which does not run here, so no creature holds a release on a player.
package net.parkabird.changedsynergy.ai;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerPlayer;

public class InvoluntaryTransfurNegotiation {
    public static boolean isReleaseHoldActive(ChangedEntity source, ServerPlayer player) {
        return false;
    }
}
