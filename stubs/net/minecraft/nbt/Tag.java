// Stand-in for Minecraft: a value of saved data (NBT).
package net.minecraft.nbt;

public interface Tag {
    /** The type id: 8 for a string, 9 for a list, 10 for a compound, 99 for the numbers here. */
    byte m_7060_();

    String m_7916_();

    Tag m_6426_();
}
