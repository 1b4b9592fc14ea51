// Stand-in for Touhou Little Maid: the mod itself (so it counts as loaded).
package com.github.tartaricacid.touhoulittlemaid;

import net.minecraftforge.fml.common.Mod;

@Mod("touhou_little_maid")
public class TouhouLittleMaid {
}
