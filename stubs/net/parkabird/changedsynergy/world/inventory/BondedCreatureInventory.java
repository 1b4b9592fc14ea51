// Stand-in for Changed: Synergy: a bonded creature's 24-slot storage, saved in the creature's persistent data
// (ChangedSynergyBondedInventory) whenever it changes.
package net.parkabird.changedsynergy.world.inventory;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class BondedCreatureInventory extends SimpleContainer {
    private static final String KEY = "ChangedSynergyBondedInventory";
    private final ChangedEntity creature;

    public BondedCreatureInventory(ChangedEntity creature) {
        super(stored(creature.getPersistentData().m_128469_(KEY)));
        this.creature = creature;
    }

    private static ItemStack[] stored(CompoundTag saved) {
        ItemStack[] items = new ItemStack[24];
        for (int slot = 0; slot < items.length; slot++) {
            items[slot] = saved.m_128441_("" + slot) ? ItemStack.m_41712_(saved.m_128469_("" + slot)) : ItemStack.f_41583_;
        }
        return items;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        super.m_6836_(slot, stack);
        m_6596_();
    }

    @Override
    public void m_6596_() {
        CompoundTag saved = new CompoundTag();
        for (int slot = 0; slot < m_6643_(); slot++) {
            if (!m_8020_(slot).m_41619_()) {
                saved.m_128365_("" + slot, m_8020_(slot).m_41739_(new CompoundTag()));
            }
        }
        creature.getPersistentData().m_128365_(KEY, saved);
    }
}
