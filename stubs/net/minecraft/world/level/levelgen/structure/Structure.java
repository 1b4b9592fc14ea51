// Stand-in for Minecraft: a kind of structure, such as a landmark.
package net.minecraft.world.level.levelgen.structure;

public class Structure {
}
