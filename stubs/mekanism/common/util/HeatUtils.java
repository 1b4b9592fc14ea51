// Stand-in for Mekanism: the constants of boiling water into steam.
package mekanism.common.util;

public class HeatUtils {
    /** 100 °C in kelvin. */
    public static final double BASE_BOIL_TEMP = 373.15;

    /** Heat per mB of water boiled. */
    public static double getWaterThermalEnthalpy() {
        return 10;
    }

    /** The share of the heat spent that ends up in the steam. */
    public static double getSteamEnergyEfficiency() {
        return 0.2;
    }
}
