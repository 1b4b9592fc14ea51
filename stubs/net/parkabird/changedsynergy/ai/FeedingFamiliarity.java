// Stand-in for Changed: Synergy: how familiar a player grew with a creature by feeding it (none here unless a test sets it).
package net.parkabird.changedsynergy.ai;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerPlayer;

public class FeedingFamiliarity {
    public static final int MAX = 100;
    /** Keyed by the creature's and the player's UUIDs. */
    public static final Map<List<UUID>, Integer> LEVELS = new HashMap<>();

    public static int get(ChangedEntity creature, ServerPlayer player) {
        return LEVELS.getOrDefault(List.of(creature.m_20148_(), player.m_20148_()), 0);
    }
}
