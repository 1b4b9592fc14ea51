// Stand-in for Minecraft: an int in NBT data.
package net.minecraft.nbt;

public final class IntTag implements Tag {
    private final int data;

    private IntTag(int data) {
        this.data = data;
    }

    public static IntTag m_128679_(int data) {
        return new IntTag(data);
    }

    public int m_7047_() {
        return data;
    }

    @Override
    public byte m_7060_() {
        return 3;
    }

    @Override
    public String m_7916_() {
        return Integer.toString(data);
    }
}
