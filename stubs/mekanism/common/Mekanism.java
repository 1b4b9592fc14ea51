// Stand-in for Mekanism: the mod itself, so that it counts as loaded.
package mekanism.common;

import net.minecraftforge.fml.common.Mod;

@Mod("mekanism")
public class Mekanism {
}
