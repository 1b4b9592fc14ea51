// Stand-in for Changed Addon: the items this mod's loot names.
package net.foxyas.changedaddon.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ChangedAddonItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_addon");

    static {
        for (String item : new String[] {"iridium", "painite"}) {
            REGISTRY.register(item, () -> new Item(new Item.Properties()));
        }
    }
}
