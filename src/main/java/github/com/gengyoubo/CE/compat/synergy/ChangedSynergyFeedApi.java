/*
 * Answers one question for other code: whether Changed: Synergy's feeding familiarity between this
 * creature and player has reached FeedingFamiliarity.MAX. Any value at or above it counts.
 */
package github.com.gengyoubo.CE.compat.synergy;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerPlayer;
import net.parkabird.changedsynergy.ai.FeedingFamiliarity;

/** What Changed: Synergy's feeding made of a player and a creature. */
public final class ChangedSynergyFeedApi {
    private ChangedSynergyFeedApi() {
    }

    public static boolean hasMaximumFamiliarity(ChangedEntity creature, ServerPlayer player) {
        return FeedingFamiliarity.get(creature, player) >= FeedingFamiliarity.MAX;
    }
}
