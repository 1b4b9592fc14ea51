// Stand-in for Changed: the transfur variant each player has been given.
package net.ltxprogrammer.changed.process;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.ltxprogrammer.changed.entity.TransfurCause;
import net.ltxprogrammer.changed.entity.variant.TransfurVariant;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class ProcessTransfur {
    private static final Map<UUID, TransfurVariant> VARIANTS = new HashMap<>();

    public static void setPlayerTransfurVariant(ServerPlayer player, TransfurVariant variant, TransfurCause cause) {
        VARIANTS.put(player.m_20148_(), variant);
    }

    public static TransfurVariant getPlayerTransfurVariant(Player player) {
        return VARIANTS.get(player.m_20148_());
    }
}
