/*
 * Drives a resident's delivery each tick, updating its Resident record's work state and target and
 * throttling path requests through nextPath.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/** A resident's work: it carries its cargo to the core and sets it down there. */
final class CampResidentWork {
    private final ChangedEntity mob;
    /**
     * Game time of the next allowed repath; 0 after reset lets the next tick path at once.
     */
    private long nextPath;

    CampResidentWork(ChangedEntity mob) {
        this.mob = mob;
    }

    void reset() {
        nextPath = 0;
    }

    static void cancel(ChangedEntity mob) {
        mob.m_21573_().m_26573_();
    }

    void tick(ServerLevel level, LatexSettlementData.Settlement camp, LatexSettlementData.Resident resident) {
        // Within 2 blocks of the core the cargo is set down on it; farther out the resident walks there, repathing every 40 ticks.
        if (mob.m_20183_().m_123331_(camp.core) > 4) {
            // Example: 3 blocks out, the squared distance is 9 > 4, so it keeps walking.
            resident.workState = LatexSettlementData.WorkState.RETURNING;
            resident.workTarget = camp.core;
            if (level.m_46467_() >= nextPath) {
                nextPath = level.m_46467_() + 40;
                // Aims at the centre of the core block's column at speed 1.
                mob.m_21573_().m_26519_(camp.core.m_123341_() + 0.5D, camp.core.m_123342_(), camp.core.m_123343_() + 0.5D, 1D);
            }
            return;
        }
        Container cargo = CampWorkBuffer.cargo(mob);
        // Only the first 24 slots are unloaded. Each stack drops as an item entity above the core,
        // and its slot is cleared.
        for (int slot = 0; slot < Math.min(24, cargo.m_6643_()); slot++) {
            if (cargo.m_8020_(slot).m_41619_()) continue;
            Block.m_49840_(level, camp.core.m_7494_(), cargo.m_8020_(slot));
            cargo.m_6836_(slot, ItemStack.f_41583_);
        }
        // The container is marked changed once, after all slots are emptied.
        cargo.m_6596_();
        resident.workState = LatexSettlementData.WorkState.IDLE;
        resident.workTarget = null;
    }
}
