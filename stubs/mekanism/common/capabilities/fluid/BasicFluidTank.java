// Stand-in for Mekanism: a tank of one fluid, up to its capacity.
package mekanism.common.capabilities.fluid;

import java.util.function.IntSupplier;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import net.minecraftforge.fluids.FluidStack;

public class BasicFluidTank {
    private final IntSupplier capacity;
    private FluidStack stored = FluidStack.EMPTY;

    public BasicFluidTank(IntSupplier capacity) {
        this.capacity = capacity;
    }

    public int getCapacity() {
        return capacity.getAsInt();
    }

    public FluidStack getFluid() {
        return stored;
    }

    public int getFluidAmount() {
        return stored.getAmount();
    }

    public int getNeeded() {
        return Math.max(0, getCapacity() - getFluidAmount());
    }

    public boolean isEmpty() {
        return stored.isEmpty();
    }

    public void setStack(FluidStack stack) {
        stored = stack;
    }

    public void setEmpty() {
        stored = FluidStack.EMPTY;
    }

    /** Takes what fits of the same fluid; returns the rest. */
    public FluidStack insert(FluidStack stack, Action action, AutomationType automation) {
        // The automation type is ignored and no validator applies, where Mekanism's fluid tank
        // checks its insert predicate and fluid validator first.
        if (stack.isEmpty() || !isEmpty() && !stored.isFluidEqual(stack)) {
            return stack;
        }
        int taken = Math.min(stack.getAmount(), getNeeded());
        if (action.execute() && taken > 0) {
            stored = new FluidStack(stack.getFluid(), getFluidAmount() + taken);
        }
        return new FluidStack(stack.getFluid(), stack.getAmount() - taken);
    }

    /** Takes up to the amount out; returns how much it took. */
    public int shrinkStack(int amount, Action action) {
        int taken = Math.min(amount, getFluidAmount());
        if (action.execute() && taken > 0) {
            stored = new FluidStack(stored.getFluid(), getFluidAmount() - taken);
        }
        return taken;
    }
}
