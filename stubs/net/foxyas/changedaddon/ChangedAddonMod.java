// Stand-in for Changed Addon: the mod itself (so it counts as loaded), registering its entities, blocks and items.
package net.foxyas.changedaddon;

import net.foxyas.changedaddon.init.ChangedAddonBlocks;
import net.foxyas.changedaddon.init.ChangedAddonEntities;
import net.foxyas.changedaddon.init.ChangedAddonItems;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("changed_addon")
public class ChangedAddonMod {
    public ChangedAddonMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ChangedAddonEntities.REGISTRY.register(bus);
        ChangedAddonBlocks.REGISTRY.register(bus);
        ChangedAddonItems.REGISTRY.register(bus);
    }
}
