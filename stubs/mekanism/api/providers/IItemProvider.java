// Stand-in for Mekanism: something that stands for an item.
package mekanism.api.providers;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public interface IItemProvider extends ItemLike {
    default ItemStack getItemStack() {
        return new ItemStack(m_5456_());
    }
}
