// Stand-in for Minecraft: the vanilla armour materials used here (leather).
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    f_40453_
}
