// Stand-in for Minecraft: a value of saved data (NBT).
package net.minecraft.nbt;

public interface Tag {
    byte f_178203_ = 10;

    /** The type id: 3 int, 8 string, 9 list, 10 compound. */
    byte m_7060_();

    String m_7916_();

    Tag m_6426_();
}
