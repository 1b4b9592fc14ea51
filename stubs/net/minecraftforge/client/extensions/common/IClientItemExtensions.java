// Stand-in for Forge: what an item tells the client's renderers (here, the model it is worn as), asked once per item.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.Model;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };
    Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();

    static IClientItemExtensions of(ItemStack stack) {
        return BY_ITEM.computeIfAbsent(stack.m_41720_(), item -> {
            IClientItemExtensions[] given = {DEFAULT};
            // initializeClient runs on the first lookup here, whereas Forge calls it while the
            // item is constructed.
            item.initializeClient(extensions -> given[0] = extensions);
            return given[0];
        });
    }

    /** The model the item is worn as; the armour model it is given, unless the item says otherwise. */
    default Model getGenericArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return original;
    }
}
