// Stand-in for Changed: Synergy: the menu of a bonded creature's inventory: the player's 41 slots (36, then armour
// feet to head and the off hand), then the creature's storage from slot 41.
package net.parkabird.changedsynergy.world.inventory;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class BondedCreatureInventoryMenu extends AbstractContainerMenu {
    private static final EquipmentSlot[] EQUIPMENT = {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD,
            EquipmentSlot.OFFHAND};
    private final ChangedEntity pet;

    public BondedCreatureInventoryMenu(int id, Inventory inventory, ChangedEntity pet) {
        super(null, id);
        this.pet = pet;
        Player player = inventory.f_35978_;
        Container equipment = new Container() {
            public int m_6643_() {
                return EQUIPMENT.length;
            }

            public ItemStack m_8020_(int slot) {
                return player.m_6844_(EQUIPMENT[slot]);
            }

            public void m_6836_(int slot, ItemStack stack) {
                player.m_8061_(EQUIPMENT[slot], stack);
            }
        };
        Container storage = new BondedCreatureInventory(pet);
        for (Container container : new Container[] {inventory, equipment, storage}) {
            for (int slot = 0; slot < container.m_6643_(); slot++) {
                m_38897_(new Slot(container, slot, 0, 0));
            }
        }
    }

    public ChangedEntity getPet() {
        return pet;
    }

    @Override
    public boolean m_6875_(Player player) {
        return pet.m_6084_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
