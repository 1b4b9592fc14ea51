// Stand-in for Mekanism: what a side configuration is about.
package mekanism.common.lib.transmitter;

public enum TransmissionType {
    /**
     * This stub has only gas, while Mekanism's enum also has energy, fluid, item, heat and other
     * kinds.
     */
    GAS
}
