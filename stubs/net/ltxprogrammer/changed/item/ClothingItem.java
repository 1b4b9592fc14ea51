// Stand-in for Changed: clothing worn in an accessory slot. It disables the slot types it covers, gives one point of
// armor in its equipment slot, and counts the accessory hooks it was called with, by wearer, so a run can read them.
package net.ltxprogrammer.changed.item;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import com.google.common.collect.ConcurrentHashMultiset;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multiset;
import net.ltxprogrammer.changed.data.AccessorySlotContext;
import net.ltxprogrammer.changed.data.AccessorySlotType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ClothingItem extends Item implements AccessoryItem {
    private final EquipmentSlot slot;
    private final Set<AccessorySlotType> covers;
    /** How often each hook (tick, equipped, removed, break) ran, by wearer. */
    public final Map<LivingEntity, Multiset<String>> hooks = Collections.synchronizedMap(new WeakHashMap<>());

    public ClothingItem(EquipmentSlot slot, Set<AccessorySlotType> covers) {
        super(new Item.Properties());
        this.slot = slot;
        this.covers = covers;
    }

    private void called(String hook, AccessorySlotContext<?> context) {
        hooks.computeIfAbsent(context.wearer(), wearer -> ConcurrentHashMultiset.create()).add(hook);
    }

    @Override
    public void accessoryTick(AccessorySlotContext<?> context) {
        called("tick", context);
    }

    @Override
    public void accessoryEquipped(AccessorySlotContext<?> context) {
        called("equipped", context);
    }

    @Override
    public void accessoryRemoved(AccessorySlotContext<?> context) {
        called("removed", context);
    }

    @Override
    public void accessoryBreak(AccessorySlotContext<?> context) {
        called("break", context);
    }

    @Override
    public boolean allowedWith(ItemStack self, ItemStack other, LivingEntity wearer, AccessorySlotType selfType, AccessorySlotType otherType) {
        return true;
    }

    @Override
    public boolean shouldDisableSlot(AccessorySlotContext<?> context, AccessorySlotType other) {
        return covers.contains(other);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == this.slot ? ImmutableMultimap.of(Attributes.f_22284_, new AttributeModifier("Clothing armor", 1.0)) : ImmutableMultimap.of();
    }
}
