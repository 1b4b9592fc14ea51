// Stand-in for Minecraft: NBT data by key.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** The compound under the key, or a new empty one, not put. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    public void m_128359_(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.m_128679_(value));
    }

    /** The string under the key, or "" when there is none. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag tag ? tag.m_7916_() : "";
    }

    /** The int under the key, or 0 when there is none. */
    public int m_128451_(String key) {
        return tags.get(key) instanceof IntTag tag ? tag.m_7047_() : 0;
    }

    /** The list under the key if its elements have the type (or it is empty); else a new empty list, not put. */
    public ListTag m_128437_(String key, int type) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == type)) {
            return list;
        }
        return new ListTag();
    }

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public String m_7916_() {
        return tags.toString();
    }
}
