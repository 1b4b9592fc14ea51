// Stand-in for Minecraft: a kind of structure piece, as saved.
package net.minecraft.world.level.levelgen.structure.pieces;

public interface StructurePieceType {
}
