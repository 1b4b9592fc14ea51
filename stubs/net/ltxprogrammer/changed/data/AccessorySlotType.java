// Stand-in for Changed: a kind of accessory slot: the item tag of what it holds, its empty-slot icon and the
// equipment slot it counts as.
package net.ltxprogrammer.changed.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AccessorySlotType {
    private final TagKey<Item> itemTag;
    private final ResourceLocation noItemIcon;
    private final EquipmentSlot equivalentSlot;

    public AccessorySlotType(TagKey<Item> itemTag, ResourceLocation noItemIcon, EquipmentSlot equivalentSlot) {
        this.itemTag = itemTag;
        this.noItemIcon = noItemIcon;
        this.equivalentSlot = equivalentSlot;
    }

    public TagKey<Item> getItemTag() {
        return itemTag;
    }

    public ResourceLocation getNoItemIcon() {
        return noItemIcon;
    }

    public EquipmentSlot getEquivalentSlot() {
        return equivalentSlot;
    }

    /** The slot holds the items of its tag. */
    public boolean canHoldItem(ItemStack stack, LivingEntity wearer) {
        return stack.m_204117_(itemTag);
    }
}
