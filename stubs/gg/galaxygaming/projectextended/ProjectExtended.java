// Stand-in for ProjectExtended: the mod itself, so that it counts as loaded.
package gg.galaxygaming.projectextended;

import net.minecraftforge.fml.common.Mod;

@Mod("projectextended")
public class ProjectExtended {
}
