// Stand-in for AE2: a registered item.
package appeng.core.definitions;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.RegistryObject;

/**
 * Gives the registered item, resolved on each call.
 */
public record ItemDefinition<T extends Item>(RegistryObject<T> item) implements ItemLike {
    @Override
    public Item m_5456_() {
        return item.get();
    }

    public ItemStack stack() {
        return new ItemStack(m_5456_());
    }
}
