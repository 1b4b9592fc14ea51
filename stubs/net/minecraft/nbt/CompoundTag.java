// Stand-in for Minecraft: named saved values (NBT compound), kept in a map; lists and compounds are tags, other values plain.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return 10;
    }

    /** Minecraft's type id of a stored value. */
    private static int type(Object value) {
        if (value instanceof Tag tag) {
            return tag.m_7060_();
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Integer) {
            return 3;
        }
        if (value instanceof Long) {
            return 4;
        }
        if (value instanceof Float) {
            return 5;
        }
        if (value instanceof Double) {
            return 6;
        }
        if (value instanceof String) {
            return 8;
        }
        return value instanceof UUID ? 11 : 12;
    }

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public void m_128388_(String key, long[] value) {
        values.put(key, value.clone());
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public boolean m_128425_(String key, int type) {
        return values.containsKey(key) && type(values.get(key)) == type;
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean value && value;
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number value ? value.intValue() : 0;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number value ? value.longValue() : 0L;
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number value ? value.floatValue() : 0.0F;
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number value ? value.doubleValue() : 0.0D;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    public long[] m_128467_(String key) {
        return values.get(key) instanceof long[] value ? value.clone() : new long[0];
    }

    /** The value under the key when it is a tag (a list or compound); otherwise null. */
    public Tag m_128423_(String key) {
        return values.get(key) instanceof Tag value ? value : null;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    /** The list under the key when its elements are of the type; otherwise a new empty list. */
    public ListTag m_128437_(String key, int elementType) {
        return values.get(key) instanceof ListTag list && (list.isEmpty() || list.m_7264_() == elementType) ? list : new ListTag();
    }

    @Override
    public String m_7916_() {
        return toString();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value instanceof long[] array ? array.clone() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
