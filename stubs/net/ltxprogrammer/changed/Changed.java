// Stand-in for Changed: the mod itself (so it counts as loaded), with the accessory slot types, the clothing and the
// player's use of the slots that the code here works with, its latex types and fluids, and its creatures (with the
// latex siren's default swim speed). Which items each slot type holds is its data (data/changed/tags/items/accessories).
package net.ltxprogrammer.changed;

import java.util.Map;
import java.util.Set;

import net.ltxprogrammer.changed.data.AccessorySlotType;
import net.ltxprogrammer.changed.entity.AccessoryEntities;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.ltxprogrammer.changed.init.ChangedFluids;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.ltxprogrammer.changed.init.ChangedLatexTypes;
import net.ltxprogrammer.changed.init.ChangedRegistry;
import net.ltxprogrammer.changed.item.ClothingItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod("changed")
public class Changed {
    public static final AccessorySlotType NECK = slotType("neck", EquipmentSlot.CHEST);
    public static final AccessorySlotType BODY = slotType("body", EquipmentSlot.CHEST);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "changed");
    public static final RegistryObject<ClothingItem> SCARF = ITEMS.register("scarf", () -> new ClothingItem(EquipmentSlot.CHEST, Set.of()));
    public static final RegistryObject<ClothingItem> SHIRT = ITEMS.register("shirt", () -> new ClothingItem(EquipmentSlot.CHEST, Set.of()));
    /** Covers the neck, so it disables the neck slot. */
    public static final RegistryObject<ClothingItem> SUIT = ITEMS.register("suit", () -> new ClothingItem(EquipmentSlot.CHEST, Set.of(NECK)));

    public Changed() {
        ChangedRegistry.ACCESSORY_SLOTS.get().register(new ResourceLocation("changed", "neck"), NECK);
        ChangedRegistry.ACCESSORY_SLOTS.get().register(new ResourceLocation("changed", "body"), BODY);
        AccessoryEntities.INSTANCE.slots.put(EntityType.f_20532_, Set.of(NECK, BODY));
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ChangedRegistry.LATEX_TYPE.get().register(new ResourceLocation("changed", "dark_latex"), ChangedLatexTypes.DARK_LATEX.get());
        ChangedRegistry.LATEX_TYPE.get().register(new ResourceLocation("changed", "white_latex"), ChangedLatexTypes.WHITE_LATEX.get());
        ForgeRegistries.FLUIDS.register(new ResourceLocation("changed", "dark_latex"), ChangedFluids.DARK_LATEX.get());
        ForgeRegistries.FLUIDS.register(new ResourceLocation("changed", "white_latex"), ChangedFluids.WHITE_LATEX.get());
        ChangedEntities.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
        ChangedItems.REGISTRY.register(FMLJavaModLoadingContext.get().getModEventBus());
        FMLJavaModLoadingContext.get().getModEventBus().addListener(Changed::setup);
    }

    private static void setup(FMLCommonSetupEvent event) {
        DefaultAttributes.SUPPLIERS.put(ChangedEntities.LATEX_SIREN.get(), new AttributeSupplier(Map.of(ForgeMod.SWIM_SPEED.get(), 2.0D)));
    }

    private static AccessorySlotType slotType(String name, EquipmentSlot equivalentSlot) {
        return new AccessorySlotType(new TagKey<>(new ResourceLocation("changed", "accessories/" + name)),
                new ResourceLocation("changed", "item/empty_" + name + "_slot"), equivalentSlot);
    }
}
