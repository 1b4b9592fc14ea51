// Stand-in for Minecraft: the block tags the code reads, and the blocks each tag holds once the server loads them.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_144282_ = new TagKey<>(new ResourceLocation("mineable/pickaxe"));
    /** Filled by the server from the data/NAMESPACE/tags/blocks files. */
    public static final Map<TagKey<Block>, Set<Block>> BOUND = new HashMap<>();
}
