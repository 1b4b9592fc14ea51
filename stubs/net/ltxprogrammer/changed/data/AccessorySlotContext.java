// Stand-in for Changed: an accessory in a slot of its wearer, as the accessory hooks are told.
package net.ltxprogrammer.changed.data;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record AccessorySlotContext<T>(LivingEntity wearer, AccessorySlotType slotType, ItemStack stack) {
}
