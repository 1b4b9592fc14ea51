/*
 * Trident built on PETrident that passes its constructor arguments straight through and loosens
 * enchanting. Any book is accepted, but the enchanting table only offers enchantments whose
 * f_44672_ category is BREAKABLE.
 */
package github.com.gengyoubo.CE.projectextended.items;

import gg.galaxygaming.projectextended.common.items.PETrident;

import moze_intel.projecte.gameObjs.EnumMatterType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

import org.jetbrains.annotations.NotNull;

public class CETrident extends PETrident {
    public CETrident(EnumMatterType matterType, int numCharges, float damage, Item.Properties props) {
        super(matterType, numCharges, damage, props);
    }

    @Override
    public boolean m_8120_(@NotNull ItemStack stack) {
        // Returns true for every stack, whatever it holds.
        return true;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) {
        return enchantment.f_44672_ == EnchantmentCategory.BREAKABLE;
    }
    @Override
    public int m_6473_() {
        // Fixed value of 15, whatever the matter type.
        return 15;
    }
}
