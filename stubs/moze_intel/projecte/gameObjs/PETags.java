// Stand-in for ProjectE: the block tags it defines.
package moze_intel.projecte.gameObjs;

import moze_intel.projecte.PECore;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class PETags {
    public static class Blocks {
        public static final TagKey<Block> NEEDS_DARK_MATTER_TOOL = new TagKey<>(PECore.rl("needs_dark_matter_tool"));
    }
}
