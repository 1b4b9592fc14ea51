// Stand-in for Minecraft: a list in NBT data.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    /** The type id of the elements; 0 while empty. */
    public byte m_7264_() {
        return isEmpty() ? 0 : get(0).m_7060_();
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(element -> copy.add(element.m_6426_()));
        return copy;
    }

    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public String m_7916_() {
        return toString();
    }
}
