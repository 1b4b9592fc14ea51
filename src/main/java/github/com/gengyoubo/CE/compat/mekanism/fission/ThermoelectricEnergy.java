/*
 * Holds thermoelectric energy in joules that can only leave, never be inserted, through either the
 * Mekanism strict-energy interface or Forge Energy. generate adds energy up to the capacity
 * supplier's value. Extraction from either side shares one per-tick budget taken from the output
 * supplier, keyed to the tick number from the clock supplier. Every change runs the changed
 * callback, and save/load keep the stored joules and this tick's export so the limit holds across
 * a reload.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.LongSupplier;

import mekanism.api.Action;
import mekanism.api.energy.IStrictEnergyHandler;
import mekanism.api.math.FloatingLong;
import mekanism.common.util.UnitDisplayUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.energy.IEnergyStorage;

/** Output-only energy storage with a per-tick export limit, exposed to Mekanism and Forge Energy. */
public final class ThermoelectricEnergy implements IStrictEnergyHandler, IEnergyStorage {

    /**
     * Suppliers are read on each call, so capacity, output limit and tick can change without
     * rebuilding this object.
     */
    private final DoubleSupplier capacity;
    private final IntSupplier output;
    private final LongSupplier clock;
    private final Runnable changed;
    private double joules;
    /**
     * The tick that exportedJoules belongs to; Long.MIN_VALUE means nothing has been exported yet.
     */
    private long budgetTick = Long.MIN_VALUE;
    private double exportedJoules;

    public ThermoelectricEnergy(DoubleSupplier capacity, IntSupplier output, LongSupplier clock, Runnable changed) {
        this.capacity = capacity;
        this.output = output;
        this.clock = clock;
        this.changed = changed;
    }

    /**
     * Negative FE becomes zero before conversion.
     */
    public static double fromFE(int fe) {
        return UnitDisplayUtils.EnergyUnit.FORGE_ENERGY.convertFrom(FloatingLong.create(Math.max(0, fe)))
              .doubleValue();
    }

    public static double toFE(double joules) {
        return UnitDisplayUtils.EnergyUnit.FORGE_ENERGY.convertTo(FloatingLong.create(Math.max(0d, joules)))
              .doubleValue();
    }

    public double storedJoules() {
        return this.joules;
    }

    public double neededJoules() {
        return Math.max(0d, this.capacity.getAsDouble() - this.joules);
    }

    /**
     * NaN, infinite and negative values all load as zero.
     */
    public void loadJoules(double value) {
        this.joules = Double.isFinite(value) ? Math.max(0d, value) : 0d;
    }

    /**
     * Returns only what fit: with capacity 1000 and 900 stored, generating 300 accepts 100.
     */
    public double generate(double amount) {
        if (!Double.isFinite(amount) || amount <= 0d) {
            return 0d;
        }
        double accepted = Math.min(amount, this.neededJoules());
        if (accepted > 0d) {
            this.joules += accepted;
            this.changed.run();
        }
        return accepted;
    }

    /**
     * Works only in the tick of the last export and returns at most what was exported then,
     * restoring both the stored joules and the budget.
     */
    public void refundOutput(double amount) {
        if (!Double.isFinite(amount) || amount <= 0d || this.clock.getAsLong() != this.budgetTick) {
            return;
        }
        double refund = Math.min(amount, this.exportedJoules);
        this.joules += refund;
        this.exportedJoules -= refund;
        this.changed.run();
    }

    public void save(CompoundTag tag) {
        tag.m_128347_("Joules", this.joules);
        tag.m_128356_("OutputTick", this.budgetTick);
        tag.m_128347_("ExportedJoules", this.exportedJoules);
    }

    public void load(CompoundTag tag) {
        this.loadJoules(tag.m_128459_("Joules"));
        // A missing OutputTick key resets to no budget tick, so no export from an unknown tick is
        // counted.
        this.budgetTick = tag.m_128441_("OutputTick") ? tag.m_128454_("OutputTick") : Long.MIN_VALUE;
        double used = tag.m_128459_("ExportedJoules");
        this.exportedJoules = Double.isFinite(used) ? Math.max(0d, used) : 0d;
    }

    private double remainingOutput() {
        // Exports from an earlier tick are ignored, so each new tick starts with the full output
        // budget.
        return Math.max(0d, fromFE(this.output.getAsInt())
              - (this.clock.getAsLong() == this.budgetTick ? this.exportedJoules : 0d));
    }

    private void deduct(double amount) {
        long tick = this.clock.getAsLong();
        // The first export of a new tick resets the counter before adding to it.
        if (tick != this.budgetTick) {
            this.budgetTick = tick;
            this.exportedJoules = 0d;
        }
        this.exportedJoules += amount;
        this.joules = Math.max(0d, this.joules - amount);
        this.changed.run();
    }

    @Override
    public int receiveEnergy(int amount, boolean simulate) {
        // Always 0, so Forge Energy can never fill this storage.
        return 0;
    }

    @Override
    public int extractEnergy(int amount, boolean simulate) {
        if (amount <= 0) {
            return 0;
        }
        // Limited by both the stored energy and this tick's remaining budget, converted to FE and
        // truncated to an int.
        int accepted = Math.min(amount, (int) Math.min(Integer.MAX_VALUE,
              toFE(Math.min(this.joules, this.remainingOutput()))));
        double cost = fromFE(accepted);
        // Converting the truncated FE back to joules can still exceed the stock or budget by a
        // fraction, so one FE is dropped.
        if (cost > this.joules || cost > this.remainingOutput()) {
            accepted = Math.max(0, accepted - 1);
            cost = fromFE(accepted);
        }
        // A simulated call only reports the amount.
        if (!simulate && accepted > 0) {
            this.deduct(cost);
        }
        return accepted;
    }

    @Override
    public int getEnergyStored() {
        return (int) Math.min(Integer.MAX_VALUE, toFE(this.joules));
    }

    @Override
    public int getMaxEnergyStored() {
        return (int) Math.min(Integer.MAX_VALUE, toFE(this.capacity.getAsDouble()));
    }

    @Override
    public boolean canExtract() {
        return true;
    }

    @Override
    public boolean canReceive() {
        return false;
    }

    @Override
    public int getEnergyContainerCount() {
        return 1;
    }

    @Override
    public FloatingLong getEnergy(int container) {
        return container == 0 ? FloatingLong.create(this.joules) : FloatingLong.ZERO;
    }

    @Override
    public void setEnergy(int container, FloatingLong amount) {
        // Mekanism callers cannot set the stored energy; it changes only through generate,
        // extraction and refunds.
        throw new UnsupportedOperationException("Thermoelectric output storage cannot be filled externally");
    }

    @Override
    public FloatingLong getMaxEnergy(int container) {
        return container == 0 ? FloatingLong.create(this.capacity.getAsDouble()) : FloatingLong.ZERO;
    }

    @Override
    public FloatingLong getNeededEnergy(int container) {
        return container == 0 ? FloatingLong.create(this.neededJoules()) : FloatingLong.ZERO;
    }

    @Override
    public FloatingLong insertEnergy(int container, FloatingLong amount, Action action) {
        // Returning the full amount tells Mekanism nothing was inserted.
        return amount;
    }

    @Override
    public FloatingLong extractEnergy(int container, FloatingLong amount, Action action) {
        if (container != 0) {
            return FloatingLong.ZERO;
        }
        // Uses the same cap as the Forge Energy path, but in joules and without rounding.
        FloatingLong accepted = FloatingLong.create(Math.min(amount.doubleValue(),
              Math.min(this.joules, this.remainingOutput())));
        if (action.execute() && !accepted.isZero()) {
            this.deduct(accepted.doubleValue());
        }
        return accepted;
    }
}
