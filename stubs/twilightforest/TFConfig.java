// Stand-in for Twilight Forest: its common config, held in memory.
package twilightforest;

import net.minecraftforge.common.ForgeConfigSpec;

public class TFConfig {
    public static final Common COMMON_CONFIG = new Common();

    public static class Common {
        /**
         * Fixed at true in memory here, while Twilight Forest reads it from its common config
         * file.
         */
        public final ForgeConfigSpec.BooleanValue bossDropChests = new ForgeConfigSpec.BooleanValue(true);
    }
}
