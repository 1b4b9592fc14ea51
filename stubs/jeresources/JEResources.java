// Stand-in for Just Enough Resources: the mod itself, so that it counts as loaded.
package jeresources;

import net.minecraftforge.fml.common.Mod;

@Mod("jeresources")
public class JEResources {
}
