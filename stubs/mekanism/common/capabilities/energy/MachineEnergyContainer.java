// Stand-in for Mekanism: a machine's store of energy in joules, up to 20000.
package mekanism.common.capabilities.energy;

import mekanism.api.math.FloatingLong;

public class MachineEnergyContainer {
    private FloatingLong energy = FloatingLong.ZERO;

    /**
     * Fixed here; Mekanism reads it from the machine's config.
     */
    public FloatingLong getMaxEnergy() {
        return FloatingLong.create(20_000L);
    }

    public FloatingLong getEnergy() {
        return energy;
    }

    public void setEnergy(FloatingLong energy) {
        this.energy = energy;
    }
}
