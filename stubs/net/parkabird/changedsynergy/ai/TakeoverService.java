// Stand-in for Changed: Synergy: its takeover of players, which does not run here, so no player is taken over.
package net.parkabird.changedsynergy.ai;

import net.minecraft.server.level.ServerPlayer;

public class TakeoverService {
    public static boolean active(ServerPlayer player) {
        return false;
    }
}
