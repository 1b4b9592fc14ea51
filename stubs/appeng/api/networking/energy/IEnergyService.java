// Stand-in for AE2: a grid's power: what its energy cells store, and what its nodes draw each tick.
package appeng.api.networking.energy;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;

public interface IEnergyService {
    double extractAEPower(double amount, Actionable mode, PowerMultiplier multiplier);

    double getIdlePowerUsage();
}
