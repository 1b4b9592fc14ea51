// Stand-in for Mekanism: a tank of one gas, up to its capacity.
package mekanism.common.capabilities.chemical;

import java.util.function.LongSupplier;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.gas.GasStack;

public class BasicGasTank {
    private final LongSupplier capacity;
    private GasStack stored = GasStack.EMPTY;

    public BasicGasTank(LongSupplier capacity) {
        this.capacity = capacity;
    }

    public long getCapacity() {
        return capacity.getAsLong();
    }

    public long getStored() {
        return stored.isEmpty() ? 0 : stored.getAmount();
    }

    public boolean isEmpty() {
        return stored.isEmpty();
    }

    public void setStack(GasStack stack) {
        stored = stack;
    }

    public void setEmpty() {
        stored = GasStack.EMPTY;
    }

    /** Takes what fits of the same gas; returns the rest. */
    public GasStack insert(GasStack stack, Action action, AutomationType automation) {
        if (stack.isEmpty() || !isEmpty() && stored.getType() != stack.getType()) {
            return stack;
        }
        long taken = Math.min(stack.getAmount(), getCapacity() - getStored());
        if (action.execute() && taken > 0) {
            stored = stack.getType().getStack(getStored() + taken);
        }
        return stack.getType().getStack(stack.getAmount() - taken);
    }
}
