// Stand-in for Changed: Synergy: how a creature is disposed toward a player: hostile to a human, not to a transfurred player.
package net.parkabird.changedsynergy.event;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.process.ProcessTransfur;
import net.minecraft.server.level.ServerPlayer;

public class NpcDispositionEvents {
    public static boolean hasHostileDisposition(ChangedEntity mob, ServerPlayer player) {
        return ProcessTransfur.getPlayerTransfurVariant(player) == null;
    }
}
