// Stand-in for Mekanism: a tank of one gas.
package mekanism.api.chemical.gas;

import mekanism.api.Action;
import mekanism.api.AutomationType;

public interface IGasTank {
    GasStack getStack();

    void setStack(GasStack stack);

    long getStored();

    boolean isEmpty();

    void setEmpty();

    GasStack insert(GasStack stack, Action action, AutomationType automation);

    GasStack extract(long amount, Action action, AutomationType automation);

    long shrinkStack(long amount, Action action);
}
