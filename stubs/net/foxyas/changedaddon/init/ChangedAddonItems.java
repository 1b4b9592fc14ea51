// Stand-in for Changed Addon: the items this mod's loot names, and the items of its ores.
package net.foxyas.changedaddon.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ChangedAddonItems {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_addon");

    static {
        for (String item : new String[] {"iridium", "painite"}) {
            REGISTRY.register(item, () -> new Item(new Item.Properties()));
        }
        for (String ore : new String[] {"iridium_ore", "painite_ore", "dark_morphic_ore", "white_morphic_ore"}) {
            REGISTRY.register(ore, () -> new BlockItem(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("changed_addon", ore)), new Item.Properties()));
        }
    }
}
