/*
 * Records, per entity id, the client game time at which a player's spear jab started. Before
 * recording, it checks that the id, UUID and dimension from a message match a player in this
 * client's level. Renderers then ask whether an entity is still within JAB_TICKS of that start.
 */
package github.com.gengyoubo.CE.client;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * Client-side state of the spear jab animations, by entity id, for the renderers to read.
 */
public final class LatexSpearAnimations {
    public static final int JAB_TICKS = 6;
    /**
     * A newer jab by the same id overwrites the entry; nothing here removes entries.
     */
    private static final Map<Integer, Long> JAB_STARTS = new ConcurrentHashMap<>();

    /**
     * Starts the jab of the player with that entity id and UUID, when this client is in that dimension. False
     * when it is not there.
     */
    public static boolean receiveJab(int entityId, UUID playerId, ResourceLocation dimension) {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null || !level.m_46472_().m_135782_().equals(dimension)) {
            return false;
        }
        Entity entity = level.m_6815_(entityId);
        // Checking the UUID keeps a different entity that happens to have the same id from getting
        // the jab.
        if (!(entity instanceof Player) || !entity.m_20148_().equals(playerId)) {
            return false;
        }
        JAB_STARTS.put(entityId, level.m_46467_());
        return true;
    }

    /**
     * Whether the entity is within the ticks of its last jab.
     */
    public static boolean isJabbing(Entity entity) {
        Long start = JAB_STARTS.get(entity.m_19879_());
        // With a start of 100 and JAB_TICKS of 6, the entity is jabbing at times 100 to 105 but
        // not at 106.
        return start != null && entity.m_9236_().m_46467_() - start < JAB_TICKS;
    }

    private LatexSpearAnimations() {
    }
}
