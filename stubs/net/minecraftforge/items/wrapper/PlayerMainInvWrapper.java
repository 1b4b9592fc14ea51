// Stand-in for Forge: the 36 main slots of a player's inventory as an item handler.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class PlayerMainInvWrapper implements IItemHandler {
    private final Inventory inventory;

    public PlayerMainInvWrapper(Inventory inventory) {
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
        if (stack.m_41619_() || !present.m_41619_() && present.m_41720_() != stack.m_41720_()) {
            return stack;
        }
        int moved = Math.min(stack.m_41741_() - present.m_41613_(), stack.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack filled = stack.m_41777_();
            filled.m_41764_(present.m_41613_() + moved);
            inventory.m_6836_(slot, filled);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = inventory.m_8020_(slot);
        int moved = Math.min(amount, present.m_41613_());
        if (moved <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = present.m_41777_();
        taken.m_41764_(moved);
        if (!simulate) {
            ItemStack left = present.m_41777_();
            left.m_41764_(present.m_41613_() - moved);
            inventory.m_6836_(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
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
}
