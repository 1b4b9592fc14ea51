// Stand-in for Changed: an entity's own accessory slots, one for each accessory slot type, in registry order.
package net.ltxprogrammer.changed.data;

import java.util.Arrays;

import net.ltxprogrammer.changed.init.ChangedRegistry;
import net.minecraft.world.Container;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class AccessorySlots implements Container {
    /** The slots of an entity that has none. */
    public static final AccessorySlots DUMMY = new AccessorySlots(null);
    public final LivingEntity owner;
    private final ItemStack[] items;

    public AccessorySlots(LivingEntity owner) {
        this.owner = owner;
        this.items = new ItemStack[owner == null ? 0 : ChangedRegistry.ACCESSORY_SLOTS.get().getValues().size()];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    /** Takes the stack out of the slot, leaving it empty. */
    public ItemStack m_8016_(int slot) {
        ItemStack stack = items[slot];
        items[slot] = ItemStack.f_41583_;
        return stack;
    }

    public boolean m_7983_() {
        return Arrays.stream(items).allMatch(ItemStack::m_41619_);
    }
}
