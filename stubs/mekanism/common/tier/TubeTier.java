// Stand-in for Mekanism: the tiers of pressurized tubes, by the gas (mB) a tube holds.
package mekanism.common.tier;

public enum TubeTier {
    /**
     * This stub has only the basic tier, while Mekanism also has advanced, elite and ultimate
     * tubes.
     */
    BASIC(4_000);

    public final long capacity;

    TubeTier(long capacity) {
        this.capacity = capacity;
    }
}
