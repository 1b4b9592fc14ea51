// Stand-in for Mekanism: the gas tanks a block offers on a side; gas offered goes into them in turn.
package mekanism.api.chemical.gas;

import java.util.List;

import mekanism.api.Action;
import mekanism.api.AutomationType;

public interface IGasHandler {
    List<IGasTank> tanks();

    default GasStack getChemicalInTank(int tank) {
        return tanks().get(tank).getStack();
    }

    /** Returns what no tank took. */
    default GasStack insertChemical(GasStack stack, Action action) {
        for (IGasTank tank : tanks()) {
            stack = tank.insert(stack, action, AutomationType.EXTERNAL);
        }
        return stack;
    }
}
