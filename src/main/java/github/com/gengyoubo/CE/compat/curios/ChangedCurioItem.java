/*
 * Adapts Changed accessory items to the Curios item callbacks. Each callback turns the Curios slot
 * identifier and stack into an accessory slot type through ChangedCuriosSlots.typeFor, pairs it
 * with the wearing entity in an AccessorySlotContext, and forwards it to the item's own accessory
 * hooks. Cosmetic slots get no tick, equip, unequip or attribute effects, but a break is forwarded
 * whenever a type matches. Equip permission is handed to ChangedCuriosSlots.canEquip.
 */
package github.com.gengyoubo.CE.compat.curios;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.ltxprogrammer.changed.data.AccessorySlotContext;
import net.ltxprogrammer.changed.item.AccessoryItem;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

final class ChangedCurioItem implements ICurioItem {
    /**
     * Returns null when no registered accessory slot type matches both the slot identifier and the
     * stack's item tag; every caller treats null as a signal to do nothing.
     */
    private AccessorySlotContext<?> context(SlotContext context, ItemStack stack) {
        return ChangedCuriosSlots.typeFor(context.identifier(), stack)
                .map(type -> new AccessorySlotContext<>(context.entity(), type, stack))
                .orElse(null);
    }

    @Override
    public boolean canEquip(SlotContext context, ItemStack stack) {
        return ChangedCuriosSlots.canEquip(context, stack);
    }

    @Override
    public boolean canEquipFromUse(SlotContext context, ItemStack stack) {
        return true;
    }

    @Override
    public void curioTick(SlotContext context, ItemStack stack) {
        AccessorySlotContext<?> changed = context(context, stack);
        // Cosmetic slots are display only, so they never drive accessoryTick.
        if (changed != null && !context.cosmetic())
            ((AccessoryItem) stack.m_41720_()).accessoryTick(changed);
    }

    @Override
    public void onEquip(SlotContext context, ItemStack previous, ItemStack stack) {
        AccessorySlotContext<?> changed = context(context, stack);
        // The equip hook runs only when previous and stack return different m_41720_ values, so
        // refreshing a slot with an equal m_41720_ result does not call accessoryEquipped again.
        if (changed != null && !context.cosmetic() && previous.m_41720_() != stack.m_41720_())
            ((AccessoryItem) stack.m_41720_()).accessoryEquipped(changed);
    }

    @Override
    public void onUnequip(SlotContext context, ItemStack next, ItemStack stack) {
        AccessorySlotContext<?> changed = context(context, stack);
        // Mirrors onEquip: accessoryRemoved runs only when the m_41720_ result changes, so
        // replacing a stack with an equal one does not count as a removal.
        if (changed != null && !context.cosmetic() && next.m_41720_() != stack.m_41720_())
            ((AccessoryItem) stack.m_41720_()).accessoryRemoved(changed);
    }

    @Override
    public void curioBreak(SlotContext context, ItemStack stack) {
        AccessorySlotContext<?> changed = context(context, stack);
        // Unlike the other hooks, a break is forwarded for cosmetic slots too.
        if (changed != null)
            ((AccessoryItem) stack.m_41720_()).accessoryBreak(changed);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext context, UUID uuid, ItemStack stack) {
        AccessorySlotContext<?> changed = context(context, stack);
        // Modifiers are read from the stack for the slot that the accessory type's
        // getEquivalentSlot returns; cosmetic or unmatched slots contribute an empty immutable
        // map.
        return changed != null && !context.cosmetic()
                ? stack.m_41638_(changed.slotType().getEquivalentSlot())
                : ImmutableMultimap.of();
    }
}
