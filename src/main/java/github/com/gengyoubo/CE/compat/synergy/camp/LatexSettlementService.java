/*
 * Keeps each campfire core in step with its persisted camp record in LatexSettlementData, and
 * detaches creatures from camps. claim creates or reuses the Settlement keyed by the core's
 * settlementId, fills it from the core, player and level, and binds the core to it. resolve,
 * openOutpost and open read that record back, and deactivate switches both the core and its record
 * off. Every method that changes a Settlement then calls m_77762_ on the data so the change is
 * kept. prepareMaidWork finds a creature's camp through the changed_extra_camp_resident UUID in
 * its persistent data.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import java.util.UUID;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkHooks;
import net.parkabird.changedsynergy.ai.PlayerOutpostService;

/** Claims, looks up, opens and closes the camps of campfire cores. */
public final class LatexSettlementService {
    /**
     * Static methods only; never instantiated.
     */
    private LatexSettlementService() {
    }

    /** The player's camp at the core: the core's own settlement id is kept when it has one, and the core is bound to it. */
    static void claim(ServerLevel level, LatexCampfireBlockEntity core, ServerPlayer player) {
        LatexSettlementData data = LatexSettlementData.get(level.m_7654_());
        // A core that already carries an id gets back the same record, or a fresh one under that
        // id if the record is missing. A core without one gets a random new id. Claiming an
        // existing record overwrites its owner, so the last claimer wins.
        LatexSettlementData.Settlement camp = data.settlements.computeIfAbsent(
                core.settlementId != null ? core.settlementId : UUID.randomUUID(), LatexSettlementData.Settlement::new);
        camp.owner = player.m_20148_();
        camp.faction = core.faction;
        camp.active = true;
        // Stored as the dimension's id string, for example "minecraft:overworld", not as a level
        // reference.
        camp.dimension = level.m_46472_().m_135782_().toString();
        camp.core = core.m_58899_();
        // The data is marked changed before the core is bound, so the record is saved even if bind
        // changes nothing on it.
        data.m_77762_();
        core.bind(camp);
    }

    /** The active camp the core belongs to, or null. */
    public static LatexSettlementData.Settlement resolve(ServerLevel level, LatexCampfireBlockEntity core) {
        // No settlementId means the core was never claimed. A deactivated record counts the same
        // as a missing one, so callers only ever see live camps.
        LatexSettlementData.Settlement camp = core.settlementId == null ? null
                : LatexSettlementData.get(level.m_7654_()).settlements.get(core.settlementId);
        return camp != null && camp.active ? camp : null;
    }

    /** Opens Changed: Synergy's outpost screen for the camp's owner; false when the player is not its owner or has no outpost. */
    static boolean openOutpost(ServerLevel level, LatexCampfireBlockEntity core, ServerPlayer player) {
        LatexSettlementData.Settlement camp = resolve(level, core);
        // Short-circuit order matters: PlayerOutpostService.open runs only for a live camp's
        // owner, and its own result decides the return value. A false return sends the caller to
        // the camp screen instead.
        return camp != null && player.m_20148_().equals(camp.owner) && PlayerOutpostService.open(player, camp.core);
    }

    /**
     * The menu is built server-side from the core's position, and the same position is written
     * into the open-screen packet so the client menu can find the core.
     */
    static void open(ServerPlayer player, LatexCampfireBlockEntity core) {
        NetworkHooks.openScreen(player, new SimpleMenuProvider((id, inventory, ignored) -> new LatexCampfireMenu(id, inventory, core.m_58899_()),
                Component.m_237115_("block.changed_extra.latex_campfire")), core.m_58899_());
    }

    /** The core is gone: its camp stops (its members keep their tags, and their camp goal ends). */
    static void deactivate(ServerLevel level, LatexCampfireBlockEntity core) {
        LatexSettlementData data = LatexSettlementData.get(level.m_7654_());
        LatexSettlementData.Settlement camp = core.settlementId == null ? null : data.settlements.get(core.settlementId);
        // The core is switched off even when it has no record, so an unclaimed core stops too.
        core.active = false;
        if (camp != null) {
            camp.active = false;
            data.m_77762_();
        }
    }

    /**
     * A camp resident may take up maid work for the player only when the player owns its camp (or its camp is gone):
     * it then leaves the camp and stops its camp work.
     */
    public static boolean prepareMaidWork(ChangedEntity creature, ServerPlayer player) {
        CompoundTag tags = creature.getPersistentData();
        LatexSettlementData data = LatexSettlementData.get(player.f_8924_);
        // The camp is looked up by the UUID stored under the resident tag; a creature whose id
        // matches no record gets a null camp.
        LatexSettlementData.Settlement camp = data.settlements.get(tags.m_128342_("changed_extra_camp_resident"));
        // Only a live camp with another owner refuses. A missing or deactivated camp lets any
        // player take the creature.
        if (camp != null && camp.active && !player.m_20148_().equals(camp.owner)) return false;
        // The data is marked changed only when the creature was really listed as a resident.
        if (camp != null && camp.residents.remove(creature.m_20148_()) != null) data.m_77762_();
        // The tag is cleared and the camp work cancelled even without a camp record, so the
        // creature never keeps a dangling membership.
        tags.m_128473_("changed_extra_camp_resident");
        CampResidentWork.cancel(creature);
        return true;
    }
}
