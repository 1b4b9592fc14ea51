/*
 * Registers the mod's creative tab and lets each part add its items through add. Every call to add
 * subscribes one listener, which fills the tab only when the game builds this tab's contents.
 */
package github.com.gengyoubo.CE.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's creative tab "changed_extra:extra"; the mod's items go in it, each part adding its own.
 */
public class CETabs {
    public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "changed_extra");

    /**
     * The icon is a supplier, so the spear item is looked up only when the tab first needs its
     * icon.
     */
    public static final RegistryObject<CreativeModeTab> EXTRA = REGISTRY.register("extra", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.changed_extra.extra"))
            .m_257737_(() -> new ItemStack(CEItem.LATEX_SPEAR.get()))
            .m_257652_());

    /** Adds the items of the register to the tab when it is built. */
    public static void add(IEventBus bus, DeferredRegister<Item> items) {
        // One listener per register; calling add twice with the same register lists its items
        // twice.
        bus.addListener((BuildCreativeModeTabContentsEvent event) -> {
            // Every tab's build fires the event, so the key is compared with EXTRA's id to skip
            // all other tabs.
            if (event.getTabKey().m_135782_().equals(EXTRA.getId())) {
                // Items appear in the register's entry order.
                items.getEntries().forEach(item -> event.m_246326_(item.get()));
            }
        });
    }
}
