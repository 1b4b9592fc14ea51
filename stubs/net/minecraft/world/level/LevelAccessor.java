// Stand-in for Minecraft: read access to a level's blocks.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
