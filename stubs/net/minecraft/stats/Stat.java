// Stand-in for Minecraft: one statistic, such as "item used" for one item.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}
