/*
 * Keeps, per server level, the UUIDs of guardians that died and of those discarded without dying,
 * and saves both sets with the world. The event handlers in TwilightFinalEncounter write to it,
 * and tick reads it to decide whether a wave is finished or a guardian must be respawned. A UUID
 * is never kept in both sets, and forget removes it from both.
 */
package github.com.gengyoubo.CE.compat.twilight;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class TwilightGuardianDeaths extends SavedData {
    private final Set<UUID> dead = new HashSet<>();
    private final Set<UUID> lost = new HashSet<>();

    private static TwilightGuardianDeaths load(CompoundTag tag) {
        TwilightGuardianDeaths result = new TwilightGuardianDeaths();
        for (String key : new String[]{"dead", "lost"}) {
            ListTag list = tag.m_128437_(key, 10);
            // Each saved list holds compound entries with a single "id" UUID, read back into the
            // set that matches the key.
            for (int i = 0; i < list.size(); i++) (key.equals("dead") ? result.dead : result.lost).add(list.m_128728_(i).m_128342_("id"));
        }
        return result;
    }
    public static TwilightGuardianDeaths get(ServerLevel level) {
        // Loads the stored data when present, or starts empty sets under this fixed storage key.
        return level.m_8895_().m_164861_(TwilightGuardianDeaths::load, TwilightGuardianDeaths::new, "changed_extra_twilight_guardian_deaths");
    }
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        for (String key : new String[]{"dead", "lost"}) {
            ListTag list = new ListTag();
            for (UUID id : key.equals("dead") ? dead : lost) {
                CompoundTag entry = new CompoundTag();
                entry.m_128362_("id", id);
                list.add(entry);
            }
            tag.m_128365_(key, list);
        }
        return tag;
    }
    public boolean dead(UUID id) {
        return dead.contains(id);
    }
    public boolean lost(UUID id) {
        return lost.contains(id);
    }
    public void markDead(UUID id) {
        dead.add(id);
        // A death overrides an earlier lost record, so the guardian is not respawned.
        lost.remove(id);
        m_77762_();
    }
    public void markLost(UUID id) {
        // A guardian already recorded dead is never marked lost.
        if (!dead.contains(id)) {
            lost.add(id);
            m_77762_();
        }
    }
    public void forget(UUID id) {
        // The non-short-circuit | runs both removals, and the data is marked dirty only if either
        // set changed.
        if (dead.remove(id) | lost.remove(id)) m_77762_();
    }
}
