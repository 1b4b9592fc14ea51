// Stand-in for Mekanism: a registered gas.
package mekanism.common.registration.impl;

import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;

public class GasRegistryObject<CHEMICAL extends Gas> {
    private final CHEMICAL gas;

    GasRegistryObject(CHEMICAL gas) {
        this.gas = gas;
    }

    public CHEMICAL get() {
        return gas;
    }

    public GasStack getStack(long amount) {
        return gas.getStack(amount);
    }
}
