// Stand-in for Minecraft: the vanilla enchantments the code reads (registered by Bootstrap).
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;

/**
 * Costs and clashes are not overridden, unlike Minecraft's own classes.
 */
public class Enchantments {
    public static final Enchantment f_44985_ = new Enchantment(Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER,
            new EquipmentSlot[] {EquipmentSlot.MAINHAND}) {
    };
    public static final Enchantment f_44987_ = new Enchantment(Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER,
            new EquipmentSlot[] {EquipmentSlot.MAINHAND}) {
        @Override
        public int m_6586_() {
            return 3;
        }
    };
}
