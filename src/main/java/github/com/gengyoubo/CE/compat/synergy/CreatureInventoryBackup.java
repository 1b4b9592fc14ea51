/*
 * Falls back to a creature's own inventory. Only creatures implementing InventoryCarrier have one,
 * reached through its inventory accessor; any other creature gives null, so callers must check.
 */
package github.com.gengyoubo.CE.compat.synergy;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.world.Container;
import net.minecraft.world.entity.npc.InventoryCarrier;

/** The inventory a creature carries of its own, without Changed: Synergy's bond; null when it has none. */
final class CreatureInventoryBackup {
    private CreatureInventoryBackup() {
    }

    static Container nativeInventory(ChangedEntity creature) {
        return creature instanceof InventoryCarrier carrier ? carrier.m_35311_() : null;
    }
}
