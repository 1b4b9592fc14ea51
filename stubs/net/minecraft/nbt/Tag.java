// Stand-in for Minecraft: a value in NBT data.
package net.minecraft.nbt;

public interface Tag {
    /** The type id: 3 int, 8 string, 9 list, 10 compound. */
    byte m_7060_();

    String m_7916_();

    /** A copy that changes apart from this; the values that never change are their own copy. */
    default Tag m_6426_() {
        return this;
    }
}
