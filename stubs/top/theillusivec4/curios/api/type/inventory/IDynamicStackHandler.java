// Stand-in for Curios: the stacks of a row of Curios slots.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public interface IDynamicStackHandler extends IItemHandler {
    /** Puts the stack in the slot as it is, unchecked. */
    void setStackInSlot(int slot, ItemStack stack);
}
