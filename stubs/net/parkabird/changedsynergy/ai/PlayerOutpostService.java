// Stand-in for Changed: Synergy: players' outposts (owner to the creatures authorized there) and the outpost screen a player opened.
package net.parkabird.changedsynergy.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

public class PlayerOutpostService {
    public static final Map<UUID, Set<UUID>> OUTPOSTS = new HashMap<>();
    public static final Map<UUID, BlockPos> OPENED = new HashMap<>();

    public static boolean authorized(ChangedEntity creature, ServerPlayer owner) {
        return OUTPOSTS.getOrDefault(owner.m_20148_(), Set.of()).contains(creature.m_20148_());
    }

    /** Opens the player's outpost screen at the position; false when the player has no outpost. */
    public static boolean open(ServerPlayer player, BlockPos pos) {
        if (!OUTPOSTS.containsKey(player.m_20148_())) {
            return false;
        }
        OPENED.put(player.m_20148_(), pos);
        return true;
    }
}
