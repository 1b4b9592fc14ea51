/*
 * Gives the LP fluid-machine recipes shared defaults for the vanilla recipe methods. Both result
 * methods return a fresh copy of result(), any grid size is accepted, and the id comes from id().
 * Records implementing this interface satisfy id() with their id component.
 */
package github.com.gengyoubo.CE.LP.recipe;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

/**
 * A recipe of the LP fluid machines, found by its fluid rather than a crafting grid: it gives a copy of its result.
 */
public interface FluidMachineRecipe extends Recipe<Container> {
    ResourceLocation id();

    ItemStack result();

    /**
     * Copying means a caller that changes or consumes the returned stack cannot alter the recipe's
     * stored result.
     */
    @Override
    default ItemStack m_5874_(Container container, RegistryAccess access) {
        return result().m_41777_();
    }

    @Override
    default boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    default ItemStack m_8043_(RegistryAccess access) {
        return result().m_41777_();
    }

    @Override
    default ResourceLocation m_6423_() {
        return id();
    }
}
