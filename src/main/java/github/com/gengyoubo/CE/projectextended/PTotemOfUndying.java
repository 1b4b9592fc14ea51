/*
 * Registers the matter totems and the trident, which depend on ProjectE, in their own
 * "changed_extra" item register. Each totem pairs a matter tier with a cooldown in ticks: dark
 * 1200, red 600 and true 0. A zero cooldown means CETotemOfUndying.hasCooldown is false.
 */
package github.com.gengyoubo.CE.projectextended;

import github.com.gengyoubo.CE.projectextended.items.CETotemOfUndying;
import github.com.gengyoubo.CE.projectextended.items.CETrident;
import github.com.gengyoubo.CE.projectextended.items.EnumMatterTypeExtend;

import moze_intel.projecte.gameObjs.EnumMatterType;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The items that need ProjectE: the dark, red and true matter totems of undying and the CE trident. The main class
 * registers them only when ProjectE is loaded.
 */
public class PTotemOfUndying {
    public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "changed_extra");

    /**
     * 1200 ticks is 60 seconds of cooldown between saves.
     */
    public static final RegistryObject<Item> MATTER_TOTEM_OF_UNDYING_DARK = REGISTRY.register("matter_totem_of_undying_dark",
            () -> new CETotemOfUndying(EnumMatterType.DARK_MATTER, 1200, new Item.Properties()));
    /**
     * 600 ticks, 30 seconds.
     */
    public static final RegistryObject<Item> MATTER_TOTEM_OF_UNDYING_RED = REGISTRY.register("matter_totem_of_undying_red",
            () -> new CETotemOfUndying(EnumMatterType.RED_MATTER, 600, new Item.Properties()));
    /**
     * Cooldown 0, so no wait between saves; isTrueMatterTotem singles this one out.
     */
    public static final RegistryObject<Item> MATTER_TOTEM_OF_UNDYING_TRUE = REGISTRY.register("matter_totem_of_undying_true",
            () -> new CETotemOfUndying(EnumMatterTypeExtend.TRUE, 0, new Item.Properties()));
    public static final RegistryObject<Item> CE_TRIDENT = REGISTRY.register("ce_trident",
            () -> new CETrident(EnumMatterType.RED_MATTER, 4, 12.0F, new Item.Properties()));
}
