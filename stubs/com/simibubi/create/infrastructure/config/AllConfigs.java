// Stand-in for Create: its configs; here the common config's world generation switch, held in memory at its default.
package com.simibubi.create.infrastructure.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class AllConfigs {
    private static final Common COMMON = new Common();

    public static Common common() {
        return COMMON;
    }

    public static class Common {
        public final WorldGen worldGen = new WorldGen();
    }

    public static class WorldGen {
        public final ForgeConfigSpec.BooleanValue disable = new ForgeConfigSpec.BooleanValue(false);
    }
}
