// Stand-in for Minecraft: one int value a menu keeps in step with the client.
package net.minecraft.world.inventory;

public class DataSlot {
    private int value;

    public static DataSlot m_39401_() {
        return new DataSlot();
    }

    public int m_6501_() {
        return value;
    }

    public void m_6422_(int value) {
        this.value = value;
    }
}
