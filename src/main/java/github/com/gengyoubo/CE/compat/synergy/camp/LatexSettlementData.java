/*
 * Holds every camp on the server in one SavedData, keyed by camp UUID. load and m_7176_ mirror
 * each other as a list of compound entries. A field added to Settlement or Resident must therefore
 * be both written and read.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/** Every camp of the server, kept with the overworld's saved data. */
public final class LatexSettlementData extends SavedData {
    public final Map<UUID, Settlement> settlements = new HashMap<>();

    public static LatexSettlementData get(MinecraftServer server) {
        // Always uses the overworld's storage, so every dimension shares one instance. The named
        // data is loaded if present, else created empty.
        return server.m_129783_().m_8895_().m_164861_(LatexSettlementData::load, LatexSettlementData::new, "changed_extra_settlements");
    }

    private static LatexSettlementData load(CompoundTag tag) {
        LatexSettlementData data = new LatexSettlementData();
        // Only compound entries are read from each list.
        ListTag list = tag.m_128437_("Settlements", Tag.f_178203_);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Settlement camp = new Settlement(entry.m_128342_("Id"));
            // Owner is optional: it is written only when set and read back as null when missing.
            camp.owner = entry.m_128403_("Owner") ? entry.m_128342_("Owner") : null;
            camp.faction = entry.m_128461_("Faction");
            camp.active = entry.m_128471_("Active");
            camp.dimension = entry.m_128461_("Dimension");
            // The core is stored as one packed long.
            camp.core = BlockPos.m_122022_(entry.m_128454_("Core"));
            // Raid and Role are saved by constant name, and valueOf throws on a name no constant
            // has, so renaming a constant stops old data from loading.
            camp.raid = Raid.valueOf(entry.m_128461_("Raid"));
            camp.prosperity = entry.m_128451_("Prosperity");
            ListTag residents = entry.m_128437_("Residents", Tag.f_178203_);
            for (int r = 0; r < residents.size(); r++) {
                Resident resident = new Resident();
                // Only Work and Role are loaded, so each resident's state and target keep their
                // fresh defaults.
                resident.workEnabled = residents.m_128728_(r).m_128471_("Work");
                resident.role = CampRole.valueOf(residents.m_128728_(r).m_128461_("Role"));
                camp.residents.put(residents.m_128728_(r).m_128342_("Id"), resident);
            }
            ListTag raiders = entry.m_128437_("Raiders", Tag.f_178203_);
            // Raiders go into a set, so a repeated id is kept once.
            for (int r = 0; r < raiders.size(); r++) camp.raiders.add(raiders.m_128728_(r).m_128342_("Id"));
            data.settlements.put(camp.id, camp);
        }
        return data;
    }

    /**
     * Called when the data is saved; edits only reach disk once the data is marked dirty.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Settlement camp : settlements.values()) {
            CompoundTag entry = new CompoundTag();
            entry.m_128362_("Id", camp.id);
            if (camp.owner != null) entry.m_128362_("Owner", camp.owner);
            entry.m_128359_("Faction", camp.faction);
            entry.m_128379_("Active", camp.active);
            entry.m_128359_("Dimension", camp.dimension);
            entry.m_128356_("Core", camp.core.m_121878_());
            entry.m_128359_("Raid", camp.raid.name());
            entry.m_128405_("Prosperity", camp.prosperity);
            ListTag residents = new ListTag();
            // Map order decides list order, which does not matter because load keys everything by
            // id.
            camp.residents.forEach((id, resident) -> {
                CompoundTag member = new CompoundTag();
                member.m_128362_("Id", id);
                member.m_128379_("Work", resident.workEnabled);
                member.m_128359_("Role", resident.role.name());
                residents.add(member);
            });
            entry.m_128365_("Residents", residents);
            ListTag raiders = new ListTag();
            for (UUID id : camp.raiders) {
                CompoundTag raider = new CompoundTag();
                raider.m_128362_("Id", id);
                raiders.add(raider);
            }
            entry.m_128365_("Raiders", raiders);
            list.add(entry);
        }
        tag.m_128365_("Settlements", list);
        return tag;
    }

    /** A camp: its core, owner and faction, its residents by UUID, the raiders against it and its raid state. */
    public static final class Settlement {
        public final UUID id;
        public UUID owner;
        /**
         * A new camp starts on the white faction with no raid and zero prosperity.
         */
        public String faction = "white";
        public boolean active;
        public String dimension;
        public BlockPos core;
        public Raid raid = Raid.NONE;
        public int prosperity;
        /**
         * Keyed by creature UUID, so a creature is a resident at most once per camp.
         */
        public final Map<UUID, Resident> residents = new HashMap<>();
        public final Set<UUID> raiders = new HashSet<>();

        Settlement(UUID id) {
            this.id = id;
        }
    }

    /** A resident's work: whether it works, its role, and what it does now and where (not saved). */
    public static final class Resident {
        public boolean workEnabled = true;
        public CampRole role = CampRole.NONE;
        public WorkState workState = WorkState.IDLE;
        /**
         * Null while idle; CampResidentWork sets it to the core while returning.
         */
        public BlockPos workTarget;
    }

    public enum CampRole { NONE, GUARD }

    public enum WorkState { IDLE, PATROLLING, RETURNING, PAUSED, FIGHTING }

    public enum Raid { NONE, PREPARING, ACTIVE }
}
