// Stand-in for Forge: one tank of one fluid up to a capacity; fill and drain move real amounts.
package net.minecraftforge.fluids.capability.templates;

import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidTank implements IFluidHandler {
    private final int capacity;
    private FluidStack fluid = FluidStack.EMPTY;
    private Predicate<FluidStack> validator = stack -> true;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    protected void onContentsChanged() {
    }

    public FluidTank setValidator(Predicate<FluidStack> validator) {
        this.validator = validator;
        return this;
    }

    public FluidTank readFromNBT(CompoundTag tag) {
        var saved = tag == null ? null : ForgeRegistries.FLUIDS.getValue(new ResourceLocation(tag.m_128461_("FluidName")));
        // Reads only the name and amount; Forge's stack loading also restores the NBT tag.
        fluid = saved == null ? FluidStack.EMPTY : new FluidStack(saved, tag.m_128451_("Amount"));
        return this;
    }

    public CompoundTag writeToNBT(CompoundTag tag) {
        // An empty tank writes nothing here; Forge still writes the empty stack's name and amount.
        if (!fluid.isEmpty()) {
            tag.m_128359_("FluidName", ForgeRegistries.FLUIDS.getKey(fluid.getFluid()).toString());
            tag.m_128405_("Amount", fluid.getAmount());
        }
        return tag;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public int getFluidAmount() {
        return fluid.getAmount();
    }

    @Override
    public int getTanks() {
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        return fluid;
    }

    @Override
    public int getTankCapacity(int tank) {
        return capacity;
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        return validator.test(stack);
    }

    /** Takes what fits of the same fluid; returns how much. */
    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (resource.isEmpty() || !isFluidValid(0, resource) || !fluid.isEmpty() && !fluid.isFluidEqual(resource)) {
            return 0;
        }
        int filled = Math.min(capacity - fluid.getAmount(), resource.getAmount());
        if (action.execute() && filled > 0) {
            // Replaces the stack, so one got earlier from getFluid keeps its old amount; Forge
            // grows the held stack in place.
            fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + filled);
            onContentsChanged();
        }
        return filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        return resource.isFluidEqual(fluid) ? drain(resource.getAmount(), action) : FluidStack.EMPTY;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        FluidStack result = new FluidStack(fluid.getFluid(), drained);
        if (action.execute() && drained > 0) {
            fluid = new FluidStack(fluid.getFluid(), fluid.getAmount() - drained);
            onContentsChanged();
        }
        return result;
    }
}
