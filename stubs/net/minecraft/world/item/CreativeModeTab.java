// Stand-in for Minecraft: a tab of the creative inventory, with the items the mods put in it when it is built.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

public class CreativeModeTab {
    private final Component title;
    private final Supplier<ItemStack> icon;
    private final List<ItemStack> displayItems = new ArrayList<>();

    private CreativeModeTab(Component title, Supplier<ItemStack> icon) {
        this.title = title;
        this.icon = icon;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<ItemStack> displayItems() {
        return displayItems;
    }

    /** The client builds each tab's contents: Forge asks the mods through BuildCreativeModeTabContentsEvent. */
    public static void buildAll() {
        for (CreativeModeTab tab : ForgeRegistries.CREATIVE_MODE_TABS.getValues()) {
            tab.displayItems.clear();
            ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.f_279569_.m_135782_(), ForgeRegistries.CREATIVE_MODE_TABS.getKey(tab));
            // Only the event fills the tab, unlike Minecraft, where the tab's own display items
            // come first.
            ModLoader.postModBus(new BuildCreativeModeTabContentsEvent(key, tab.displayItems::add));
        }
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;

        public Builder m_257941_(Component title) {
            this.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.icon = icon;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(title, icon);
        }
    }
}
