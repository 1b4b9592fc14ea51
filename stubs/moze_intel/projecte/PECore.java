// Stand-in for ProjectE: the mod itself (so it counts as loaded) and its id helper.
package moze_intel.projecte;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.common.Mod;

@Mod("projecte")
public class PECore {
    public static ResourceLocation rl(String path) {
        return new ResourceLocation("projecte", path);
    }
}
