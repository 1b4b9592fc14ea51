// Stand-in for Changed: an item worn in an accessory slot, with the hooks Changed calls while it is worn.
package net.ltxprogrammer.changed.item;

import net.ltxprogrammer.changed.data.AccessorySlotContext;
import net.ltxprogrammer.changed.data.AccessorySlotType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface AccessoryItem {
    void accessoryTick(AccessorySlotContext<?> context);

    void accessoryEquipped(AccessorySlotContext<?> context);

    void accessoryRemoved(AccessorySlotContext<?> context);

    void accessoryBreak(AccessorySlotContext<?> context);

    /** Whether this accessory may be worn together with the other one. */
    boolean allowedWith(ItemStack self, ItemStack other, LivingEntity wearer, AccessorySlotType selfType, AccessorySlotType otherType);

    /** Whether wearing this accessory disables the other slot type. */
    boolean shouldDisableSlot(AccessorySlotContext<?> context, AccessorySlotType other);
}
