// Stand-in for Mekanism: energy units; Forge Energy converts to joules at the configured rate.
package mekanism.common.util;

import mekanism.api.math.FloatingLong;
import mekanism.common.config.MekanismConfig;

public class UnitDisplayUtils {
    public enum EnergyUnit {
        FORGE_ENERGY;

        /** An amount in this unit, in joules. */
        public FloatingLong convertFrom(FloatingLong amount) {
            return FloatingLong.create(amount.doubleValue() * MekanismConfig.general.forgeConversionRate.get().doubleValue());
        }

        /** An amount of joules, in this unit. */
        public FloatingLong convertTo(FloatingLong joules) {
            return FloatingLong.create(joules.doubleValue() / MekanismConfig.general.forgeConversionRate.get().doubleValue());
        }

        public boolean isEnabled() {
            // Always true here, whereas Mekanism reports Forge Energy disabled when its config
            // blacklists it.
            return true;
        }
    }
}
