// Stand-in for Minecraft: an item type, with its durability and stack size.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxDamage;
    private final int maxStackSize;

    public Item(Item.Properties properties) {
        this.maxDamage = properties.durability;
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    /** A stack of a damageable item holds one; others what their properties say. */
    public int m_41459_() {
        return maxDamage > 0 ? 1 : maxStackSize;
    }

    /** The key of its name: item.NAMESPACE.PATH of its registry id. */
    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    /** The use of the item on a block; a plain item does nothing. */
    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** The use of the item on a living entity; a plain item does nothing. */
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    /** The lines the item adds to its tooltip under its name; none for a plain item. */
    public void m_7373_(ItemStack stack, Level level, List<Component> lines, TooltipFlag flag) {
    }

    public int getMaxDamage(ItemStack stack) {
        return maxDamage;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /** The translated name, by its key. */
    public Component m_41466_() {
        return Component.m_237115_(m_5524_());
    }

    public int m_8105_(ItemStack stack) {
        return 0;
    }

    public boolean m_8120_(ItemStack stack) {
        return maxDamage > 0;
    }

    public int m_6473_() {
        return 0;
    }

    /** The attribute modifiers the item gives when worn in the slot; none unless the item says so. */
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        // Ignores the enchantment, unlike Forge, which asks whether the enchantment's category
        // fits the item.
        return m_8120_(stack);
    }

    /** Forge: gives the item's client extensions (its renderers); a plain item has none. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    /** A click with the stack on the slot's item; true when it acted. */
    public boolean m_142207_(ItemStack stack, Slot slot, ClickAction action, Player player) {
        return false;
    }

    /** Forge: a stack's capabilities; none for a plain item. */
    public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
        return null;
    }

    /** Forge: the texture of the item worn as armour; null for its material's. */
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    /** Forge: each tick the item is worn in a player's armour slot. */
    public void onArmorTick(ItemStack stack, Level level, Player player) {
    }

    public static class Properties {
        private int durability;
        private int maxStackSize = 64;

        public Item.Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Item.Properties m_41503_(int durability) {
            // Leaves the stack size alone, unlike Minecraft, where setting durability sets it to
            // 1; m_41459_ still gives 1 for any durability above zero.
            this.durability = durability;
            return this;
        }
    }
}
