// Stand-in for Minecraft: the structure lookups of a level during generation (none are needed here).
package net.minecraft.world.level;

public class StructureManager {
}
