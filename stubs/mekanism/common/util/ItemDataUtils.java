// Stand-in for Mekanism: the data Mekanism keeps in an item, under its "mekData" tag.
package mekanism.common.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemDataUtils {
    public static final String DATA_ID = "mekData";

    public static CompoundTag getCompound(ItemStack stack, String key) {
        return stack.m_41783_() == null ? new CompoundTag() : stack.m_41783_().m_128469_(DATA_ID).m_128469_(key);
    }

    public static CompoundTag getDataMapIfPresent(ItemStack stack) {
        return stack.m_41783_() == null || !stack.m_41783_().m_128441_(DATA_ID) ? null : stack.m_41783_().m_128469_(DATA_ID);
    }
}
