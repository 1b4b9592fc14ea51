/*
 * Looks at a camp worker's cargo through CreatureInventoryAccess.resolve. hasCargo scans at most
 * the first 24 slots and stops at the first non-empty stack, so a smaller inventory is scanned
 * whole.
 */
package github.com.gengyoubo.CE.compat.synergy.camp;

import github.com.gengyoubo.CE.compat.synergy.CreatureInventoryAccess;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.world.Container;

/** The goods a camp worker carries: what lies in the first 24 storage slots of its inventory. */
final class CampWorkBuffer {
    private CampWorkBuffer() {
    }

    static Container cargo(ChangedEntity mob) {
        return CreatureInventoryAccess.resolve(mob);
    }

    static boolean hasCargo(ChangedEntity mob) {
        Container cargo = cargo(mob);
        for (int slot = 0; slot < Math.min(24, cargo.m_6643_()); slot++) {
            if (!cargo.m_8020_(slot).m_41619_()) return true;
        }
        return false;
    }
}
