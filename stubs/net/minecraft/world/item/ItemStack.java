// Stand-in for Minecraft: an item, a count, a damage value, enchantments and NBT data.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import com.google.common.collect.Multimap;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Damage and enchantments sit in fields of their own here, not in the NBT tag as in Minecraft, so
 * m_41739_, m_41712_ and m_150942_ leave them out.
 */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;
    final Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    /** Saves the item's id, the count and the tag. */
    public CompoundTag m_41739_(CompoundTag tag) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        tag.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        tag.m_128405_("Count", m_41613_());
        if (this.tag != null) {
            tag.m_128365_("tag", this.tag.m_6426_());
        }
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(tag.m_128461_("id")));
        ItemStack stack = item == null ? f_41583_ : new ItemStack(item, tag.m_128451_("Count"));
        if (item != null && tag.m_128441_("tag")) {
            stack.tag = tag.m_128469_("tag").m_6426_();
        }
        return stack;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    /** Whether the item is in the tag, as the loaded data binds it. */
    public boolean m_204117_(TagKey<Item> tag) {
        return ForgeRegistries.ITEMS.isIn(tag, m_41720_());
    }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return m_41720_().m_7167_(slot);
    }

    public int m_41779_() {
        return m_41619_() ? 0 : item.m_8105_(this);
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public void m_41769_(int amount) {
        count += amount;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && java.util.Objects.equals(a.tag, b.tag);
    }

    public ItemStack m_41777_() {
        if (m_41619_()) {
            return f_41583_;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.enchantments.putAll(enchantments);
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /**
     * Minecraft also counts a stack whose tag sets Unbreakable as not damageable; this stub checks
     * durability only.
     */
    public boolean m_41763_() {
        return m_41776_() > 0;
    }

    public ItemStack m_255036_(int count) {
        ItemStack copy = m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    public ItemStack m_41620_(int amount) {
        ItemStack split = m_255036_(Math.min(amount, m_41613_()));
        m_41774_(split.m_41613_());
        return split;
    }

    /** Wears the stack by the amount; true when that breaks it. */
    public boolean m_220157_(int amount, RandomSource random, ServerPlayer player) {
        // The random source and player are ignored here: Unbreaking never spares a point and no
        // criteria trigger runs, unlike Minecraft.
        if (!m_41763_()) {
            return false;
        }
        m_41721_(damage + amount);
        return damage >= m_41776_();
    }

    public int m_41773_() {
        return damage;
    }

    public void m_41721_(int damage) {
        this.damage = Math.max(0, damage);
    }

    public int m_41776_() {
        return m_41619_() ? 0 : item.getMaxDamage(this);
    }

    /** Wears the stack; when it reaches its durability it breaks: the callback runs and one item is used up. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Minecraft skips this wear on the client side and for players in creative mode; this stub
        // wears the stack in those cases too.
        if (m_41776_() <= 0) {
            return;
        }
        m_41721_(damage + amount);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public CompoundTag m_41783_() {
        return tag;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** The tooltip: the item's name, then the lines the item adds. */
    public List<Component> m_41651_(Player player, TooltipFlag flag) {
        // Minecraft uses the hover name and adds further lines such as enchantments and attribute
        // modifiers; this stub gives only the item's name and the item's own lines.
        List<Component> lines = new ArrayList<>();
        lines.add(m_41720_().m_41466_());
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        return lines;
    }

    public void m_41663_(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public boolean m_41782_() {
        return tag != null;
    }

    /** The compound under the key of the stack's data, or null. */
    public CompoundTag m_41737_(String key) {
        return tag != null && tag.m_128423_(key) instanceof CompoundTag element ? element : null;
    }

    public void m_41700_(String key, Tag element) {
        if (tag == null) {
            tag = new CompoundTag();
        }
        tag.m_128365_(key, element);
    }

    public int getEnchantmentLevel(Enchantment enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    @Override
    public String toString() {
        return count + " " + m_41720_();
    }
}
