// Stand-in for Tinkers' Construct: the melting slots of a smeltery, one per block of its inside.
package slimeknights.tconstruct.smeltery.block.entity.module;

import java.util.stream.Stream;

import net.minecraft.world.item.ItemStack;

public class MeltingModuleInventory {
    private final MeltingModule[] modules;

    public MeltingModuleInventory(int size) {
        modules = Stream.generate(MeltingModule::new).limit(size).toArray(MeltingModule[]::new);
    }

    public int getSlots() {
        return modules.length;
    }

    public MeltingModule getModule(int slot) {
        return modules[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        modules[slot].m_6836_(0, stack);
    }
}
