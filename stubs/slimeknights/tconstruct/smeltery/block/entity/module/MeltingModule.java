// Stand-in for Tinkers' Construct: one melting slot of a smeltery; its melting recipe matches it.
package slimeknights.tconstruct.smeltery.block.entity.module;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class MeltingModule implements Container {
    private ItemStack stack = ItemStack.f_41583_;

    @Override
    public int m_6643_() {
        return 1;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        this.stack = stack;
    }
}
