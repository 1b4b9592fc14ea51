// Stand-in for Minecraft: the kinds of items an enchantment goes on.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory {
    ARMOR, WEAPON, DIGGER, BREAKABLE
}
