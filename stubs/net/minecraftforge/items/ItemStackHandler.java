// Stand-in for Forge: item slots held in an array; insert and extract move real counts, and the slots save and load.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    private final ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    /** Puts in what fits; returns the rest. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack current = stacks[slot];
        // Only the items are compared, so stacks whose tags differ merge in this stub; Forge's
        // ItemStackHandler also needs equal tags before it stacks.
        if (stack.m_41619_() || !isItemValid(slot, stack) || !current.m_41619_() && current.m_41720_() != stack.m_41720_()) {
            return stack;
        }
        int room = Math.min(getSlotLimit(slot), stack.m_41741_()) - current.m_41613_();
        int moved = Math.min(room, stack.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack filled = stack.m_41777_();
            filled.m_41764_(current.m_41613_() + moved);
            setStackInSlot(slot, filled);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    /** Takes out up to the amount; returns what was taken. */
    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack current = stacks[slot];
        // Forge also caps the amount at the item's max stack size; here only the slot's count caps
        // it.
        int moved = Math.min(amount, current.m_41613_());
        if (current.m_41619_() || moved <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = current.m_41777_();
        taken.m_41764_(moved);
        if (!simulate) {
            ItemStack left = current.m_41777_();
            left.m_41764_(current.m_41613_() - moved);
            setStackInSlot(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
        }
        return taken;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    /** Saves each filled slot's stack with its slot number. */
    public CompoundTag serializeNBT() {
        ListTag list = new ListTag();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].m_41619_()) {
                CompoundTag item = stacks[slot].m_41739_(new CompoundTag());
                item.m_128405_("Slot", slot);
                list.add(item);
            }
        }
        CompoundTag tag = new CompoundTag();
        // No Size entry is written, unlike Forge, which saves the slot count alongside the items.
        tag.m_128365_("Items", list);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        Arrays.fill(stacks, ItemStack.f_41583_);
        ListTag list = tag.m_128437_("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            // Forge resizes from Size, skips slot numbers outside the array and calls onLoad
            // afterwards; here an out-of-range Slot throws and the size never changes.
            stacks[list.m_128728_(i).m_128451_("Slot")] = ItemStack.m_41712_(list.m_128728_(i));
        }
    }
}
