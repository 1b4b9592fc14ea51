// Stand-in for Minecraft: a value of saved data (NBT).
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}
