// Stand-in for Mekanism: something that holds energy in joules, in one or more containers.
package mekanism.api.energy;

import mekanism.api.Action;
import mekanism.api.math.FloatingLong;

public interface IStrictEnergyHandler {
    int getEnergyContainerCount();

    FloatingLong getEnergy(int container);

    void setEnergy(int container, FloatingLong energy);

    FloatingLong getMaxEnergy(int container);

    FloatingLong getNeededEnergy(int container);

    FloatingLong insertEnergy(int container, FloatingLong amount, Action action);

    FloatingLong extractEnergy(int container, FloatingLong amount, Action action);

    /** Inserts into the containers in turn; returns what none took. */
    default FloatingLong insertEnergy(FloatingLong amount, Action action) {
        for (int container = 0; container < getEnergyContainerCount() && !amount.isZero(); container++) {
            amount = insertEnergy(container, amount, action);
        }
        return amount;
    }
}
