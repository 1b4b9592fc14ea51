// Stand-in for Mekanism: a tank of one gas, up to its capacity, with rules of who may put in and take out.
package mekanism.common.capabilities.chemical;

import java.util.function.BiPredicate;
import java.util.function.LongSupplier;
import java.util.function.Predicate;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;

public class BasicGasTank implements IGasTank {
    private final LongSupplier capacity;
    private final BiPredicate<Gas, AutomationType> canExtract;
    private final BiPredicate<Gas, AutomationType> canInsert;
    private final Predicate<Gas> validator;
    private GasStack stored = GasStack.EMPTY;

    public BasicGasTank(LongSupplier capacity) {
        this(capacity, (gas, automation) -> true, (gas, automation) -> true, gas -> true);
    }

    public BasicGasTank(LongSupplier capacity, BiPredicate<Gas, AutomationType> canExtract, BiPredicate<Gas, AutomationType> canInsert,
            Predicate<Gas> validator) {
        this.capacity = capacity;
        this.canExtract = canExtract;
        this.canInsert = canInsert;
        this.validator = validator;
    }

    public long getCapacity() {
        return capacity.getAsLong();
    }

    @Override
    public GasStack getStack() {
        return stored;
    }

    @Override
    public long getStored() {
        return stored.isEmpty() ? 0 : stored.getAmount();
    }

    @Override
    public boolean isEmpty() {
        return stored.isEmpty();
    }

    @Override
    public void setStack(GasStack stack) {
        // Stores the stack as given, with no validity check and no contents listener; Mekanism's
        // tank throws on an invalid gas and copies the stack.
        stored = stack;
    }

    @Override
    public void setEmpty() {
        setStack(GasStack.EMPTY);
    }

    /** Takes what fits of the same gas, if the tank may take it; returns the rest. */
    @Override
    public GasStack insert(GasStack stack, Action action, AutomationType automation) {
        if (stack.isEmpty() || !validator.test(stack.getType()) || !canInsert.test(stack.getType(), automation)
                || !isEmpty() && !stored.isTypeEqual(stack)) {
            return stack;
        }
        long taken = Math.min(stack.getAmount(), getCapacity() - getStored());
        if (action.execute() && taken > 0) {
            setStack(stack.getType().getStack(getStored() + taken));
        }
        return stack.getType().getStack(stack.getAmount() - taken);
    }

    @Override
    public GasStack extract(long amount, Action action, AutomationType automation) {
        if (isEmpty() || !canExtract.test(stored.getType(), automation)) {
            return GasStack.EMPTY;
        }
        return stored.getType().getStack(shrinkStack(amount, action));
    }

    /** Takes up to the amount out; returns how much. */
    @Override
    public long shrinkStack(long amount, Action action) {
        long taken = Math.min(amount, getStored());
        if (action.execute() && taken > 0) {
            setStack(stored.getType().getStack(getStored() - taken));
        }
        return taken;
    }
}
