// Stand-in for Minecraft: a kind of statistic, keyed by a value such as an item.
package net.minecraft.stats;

public class StatType<T> {
    public Stat<T> m_12902_(T value) {
        return new Stat<>(this, value);
    }
}
