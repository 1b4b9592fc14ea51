// Stand-in for Mekanism: what a configured side does.
package mekanism.common.tile.component.config;

public enum DataType {
    /**
     * This stub has fewer types than Mekanism, which also has numbered inputs and outputs, energy
     * and extra.
     */
    NONE, INPUT, OUTPUT
}
