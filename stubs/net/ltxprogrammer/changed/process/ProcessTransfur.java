// Stand-in for Changed: each player's latex form (none while human) and progress towards one.
package net.ltxprogrammer.changed.process;

import java.util.Map;
import java.util.WeakHashMap;

import net.ltxprogrammer.changed.entity.TransfurCause;
import net.ltxprogrammer.changed.entity.variant.TransfurVariant;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Variants sit in maps keyed weakly by player; progress is never written here, so it always reads
 * 0.
 */
public class ProcessTransfur {
    private static final Map<Player, TransfurVariant> VARIANTS = new WeakHashMap<>();
    private static final Map<Player, Float> PROGRESS = new WeakHashMap<>();

    public static TransfurVariant getPlayerTransfurVariant(Player player) {
        return VARIANTS.get(player);
    }

    public static float getPlayerTransfurProgress(Player player) {
        return PROGRESS.getOrDefault(player, 0.0F);
    }

    public static void setPlayerTransfurVariant(ServerPlayer player, TransfurVariant variant, TransfurCause cause) {
        VARIANTS.put(player, variant);
    }
}
