// Stand-in for Minecraft: a string in NBT data.
package net.minecraft.nbt;

/**
 * Wraps one immutable string, so a copy is the tag itself.
 */
public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag m_129297_(String data) {
        return new StringTag(data);
    }

    @Override
    public byte m_7060_() {
        return 8;
    }

    @Override
    public String m_7916_() {
        return data;
    }

    @Override
    public StringTag m_6426_() {
        return this;
    }
}
