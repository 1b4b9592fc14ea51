// Stand-in for Minecraft: saved data as named values (numbers and flags kept as Java numbers).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value ? (byte) 1 : (byte) 0);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, new StringTag(value));
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public Tag m_128423_(String key) {
        return values.get(key) instanceof Tag tag ? tag : null;
    }

    private Number number(String key) {
        return values.get(key) instanceof Number number ? number : 0;
    }

    public boolean m_128471_(String key) {
        return number(key).byteValue() != 0;
    }

    public int m_128451_(String key) {
        return number(key).intValue();
    }

    public long m_128454_(String key) {
        return number(key).longValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof StringTag string ? string.value() : "";
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    /** The list under the key when its values are of the type; an empty list otherwise. */
    public ListTag m_128437_(String key, int type) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || list.get(0).m_7060_() == type)) {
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
        return values.toString();
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? tag.m_6426_() : value));
        return copy;
    }
}
