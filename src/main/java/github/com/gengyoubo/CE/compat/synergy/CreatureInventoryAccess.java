/*
 * Finds the Container behind a Changed creature's inventory and merges items into its storage
 * slots. resolve first looks for a player in the same server level with a bonded inventory menu
 * open on this creature, and returns that menu's live container so writes show in the open screen.
 * Otherwise it builds a bonded inventory when the creature's data is marked for one, then tries
 * the native inventory backup, and finally falls back to a new bonded inventory.
 */
package github.com.gengyoubo.CE.compat.synergy;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.parkabird.changedsynergy.world.inventory.BondedCreatureInventory;
import net.parkabird.changedsynergy.world.inventory.BondedCreatureInventoryMenu;

public final class CreatureInventoryAccess {
    private CreatureInventoryAccess() {
    }

    public static Container resolve(ChangedEntity creature) {
        if (creature.m_9236_() instanceof ServerLevel level) {
            for (ServerPlayer player : level.m_6907_()) {
                // The container of menu slot 41 is taken as the creature's backing inventory.
                if (player.f_36096_ instanceof BondedCreatureInventoryMenu menu && menu.getPet() == creature) {
                    return menu.m_38853_(41).f_40218_;
                }
            }
        }
        if (creature.getPersistentData().m_128441_("ChangedSynergyBondedInventory")) {
            return new BondedCreatureInventory(creature);
        }
        Container nativeInventory = CreatureInventoryBackup.nativeInventory(creature);
        return nativeInventory != null ? nativeInventory : new BondedCreatureInventory(creature);
    }

    public static ItemStack insertStorage(Container inventory, ItemStack incoming) {
        ItemStack remainder = incoming.m_41777_();
        // Only the first 24 slots count as storage, or fewer if the container is smaller.
        int size = Math.min(24, inventory.m_6643_());
        // Pass 0 tops up matching stacks and pass 1 fills empty slots, so stacks merge before new
        // ones open; e.g. 40 items meeting a stack of 50 with limit 64 move 14, then 26 go into
        // the first empty slot.
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < size && !remainder.m_41619_(); slot++) {
                ItemStack present = inventory.m_8020_(slot);
                if (pass == 0 && !present.m_41619_() && ItemStack.m_150942_(present, remainder)) {
                    int moved = Math.min(remainder.m_41613_(), Math.min(inventory.m_6893_(), present.m_41741_())
                            - present.m_41613_());
                    if (moved > 0) {
                        present.m_41769_(moved);
                        remainder.m_41774_(moved);
                        inventory.m_6596_();
                    }
                } else if (pass == 1 && present.m_41619_()) {
                    int moved = Math.min(remainder.m_41613_(), Math.min(inventory.m_6893_(), remainder.m_41741_()));
                    ItemStack inserted = remainder.m_41777_();
                    inserted.m_41764_(moved);
                    inventory.m_6836_(slot, inserted);
                    remainder.m_41774_(moved);
                }
            }
        }
        // Holds whatever did not fit, which is empty when everything was placed.
        return remainder;
    }
}
