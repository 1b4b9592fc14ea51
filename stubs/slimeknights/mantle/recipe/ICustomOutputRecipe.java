// Stand-in for Mantle: a recipe whose output is no item.
package slimeknights.mantle.recipe;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.Level;

/**
 * Unlike Mantle's, matches defaults to false here and isSpecial keeps the vanilla false.
 */
public interface ICustomOutputRecipe<C extends Container> extends Recipe<C> {
    @Override
    default boolean m_5818_(C container, Level level) {
        return false;
    }

    @Override
    default ItemStack m_5874_(C container, RegistryAccess access) {
        return ItemStack.f_41583_;
    }

    @Override
    default boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    default ItemStack m_8043_(RegistryAccess access) {
        return ItemStack.f_41583_;
    }
}
