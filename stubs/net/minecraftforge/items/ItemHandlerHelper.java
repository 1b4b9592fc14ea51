// Stand-in for Forge: helpers that move stacks into item handlers.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public class ItemHandlerHelper {
    /** Puts the stack onto stacks of the same item first, then into empty slots; returns what did not fit. */
    public static ItemStack insertItemStacked(IItemHandler handler, ItemStack stack, boolean simulate) {
        ItemStack remaining = stack;
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < handler.getSlots() && !remaining.m_41619_(); slot++) {
                ItemStack present = handler.getStackInSlot(slot);
                // Stacking matches the item alone and ignores tags, unlike Forge, which also needs
                // equal tags and sends an unstackable stack straight to insertItem.
                if (pass == 0 ? present.m_41720_() == remaining.m_41720_() : present.m_41619_()) {
                    remaining = handler.insertItem(slot, remaining, simulate);
                }
            }
        }
        return remaining;
    }
}
