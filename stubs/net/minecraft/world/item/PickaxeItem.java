// Stand-in for Minecraft: a pickaxe, as durable as its tier.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Item.Properties properties) {
        // Only the tier's uses are kept; attack damage, attack speed and mining speed are ignored,
        // unlike Minecraft.
        super(properties.m_41503_(tier.m_6609_()));
    }
}
