// Stand-in for Curios: what an item does in a Curios slot; by default nothing, and it fits any slot.
package top.theillusivec4.curios.api.type.capability;

import java.util.UUID;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default boolean canEquip(SlotContext context, ItemStack stack) {
        return true;
    }

    default boolean canEquipFromUse(SlotContext context, ItemStack stack) {
        return false;
    }

    default void curioTick(SlotContext context, ItemStack stack) {
    }

    default void onEquip(SlotContext context, ItemStack previous, ItemStack stack) {
    }

    default void onUnequip(SlotContext context, ItemStack next, ItemStack stack) {
    }

    default void curioBreak(SlotContext context, ItemStack stack) {
    }

    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext context, UUID uuid, ItemStack stack) {
        return ImmutableMultimap.of();
    }
}
