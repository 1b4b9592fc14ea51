// Stand-in for Changed: what an item tells Changed's equipment checks: the slots it may be held and worn in.
package net.ltxprogrammer.changed.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ExtendedItemProperties {
    boolean allowedInSlot(ItemStack stack, LivingEntity entity, EquipmentSlot slot);

    boolean allowedToWear(ItemStack stack, LivingEntity entity, EquipmentSlot slot);
}
