// Stand-in for Forge: a vanilla container seen as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class InvWrapper implements IItemHandler {
    private final Container inventory;

    public InvWrapper(Container inventory) {
        this.inventory = inventory;
    }

    @Override
    public int getSlots() {
        return inventory.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory.m_8020_(slot);
    }

    /** Puts in what fits onto the slot's stack (same item, up to the stack size); returns the rest. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack present = inventory.m_8020_(slot);
        // Only the item is matched: tags are not compared and the container's canPlaceItem is not
        // asked, both of which Forge's InvWrapper checks.
        if (stack.m_41619_() || !present.m_41619_() && present.m_41720_() != stack.m_41720_()) {
            return stack;
        }
        int moved = Math.min(Math.min(getSlotLimit(slot), stack.m_41741_()) - present.m_41613_(), stack.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            inventory.m_6836_(slot, stack.m_255036_(present.m_41613_() + moved));
            inventory.m_6596_();
        }
        return stack.m_41613_() == moved ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = inventory.m_8020_(slot);
        int moved = Math.min(amount, present.m_41613_());
        if (moved <= 0) {
            return ItemStack.f_41583_;
        }
        if (!simulate) {
            inventory.m_6836_(slot, present.m_41613_() == moved ? ItemStack.f_41583_ : present.m_255036_(present.m_41613_() - moved));
            inventory.m_6596_();
        }
        return present.m_255036_(moved);
    }

    @Override
    public int getSlotLimit(int slot) {
        return inventory.m_6893_();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Always true in this stub; Forge's InvWrapper asks the container's canPlaceItem.
        return true;
    }
}
