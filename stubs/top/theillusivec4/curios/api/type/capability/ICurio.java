// Stand-in for Curios: the curio behaviour of one stack; each call goes to the curio item registered for its item.
package top.theillusivec4.curios.api.type.capability;

import java.util.UUID;

import com.google.common.collect.Multimap;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurio {
    /**
     * Curios' ICurio has no item(); its defaults stand alone, and ItemizedCurioCapability forwards
     * calls to the curio item.
     */
    ICurioItem item();

    ItemStack getStack();

    default boolean canEquip(SlotContext context) {
        return item().canEquip(context, getStack());
    }

    default void curioTick(SlotContext context) {
        item().curioTick(context, getStack());
    }

    default void onEquip(SlotContext context, ItemStack previous) {
        item().onEquip(context, previous, getStack());
    }

    default void onUnequip(SlotContext context, ItemStack next) {
        item().onUnequip(context, next, getStack());
    }

    default void curioBreak(SlotContext context) {
        item().curioBreak(context, getStack());
    }

    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(SlotContext context, UUID uuid) {
        return item().getAttributeModifiers(context, uuid, getStack());
    }
}
