/*
 * Holds one amount of a fixed energy type. setEnergy, receive and extract all clamp, so the stored
 * value stays between 0 and capacity whatever the caller passes.
 */
package github.com.gengyoubo.CE.LP;

/**
 * One store of a single typed energy, from 0 up to its capacity.
 */
public class TypedLatexEnergyStorage {
    public final LatexEnergyType type;
    private final int capacity;
    /**
     * Starts at 0 and changes only through the three methods below.
     */
    private int energy;

    public TypedLatexEnergyStorage(LatexEnergyType type, int capacity) {
        this.type = type;
        this.capacity = capacity;
    }

    public int getEnergyStored() {
        return energy;
    }

    public void setEnergy(int energy) {
        // Out-of-range values are clamped, not rejected: with capacity 100, setEnergy(150) stores
        // 100 and setEnergy(-5) stores 0.
        this.energy = Math.max(0, Math.min(capacity, energy));
    }

    /** Takes in up to the amount, as far as there is room; returns how much. */
    public int receive(int amount) {
        // A negative amount yields 0 rather than draining. With capacity 100, 90 stored and amount
        // 25, it takes min(25, 10) = 10.
        int received = Math.max(0, Math.min(amount, capacity - energy));
        energy += received;
        return received;
    }

    /** Gives out up to the amount; returns how much. */
    public int extract(int amount) {
        // A negative amount yields 0 rather than adding. With 7 stored, extract(10) returns 7 and
        // leaves 0.
        int extracted = Math.max(0, Math.min(amount, energy));
        energy -= extracted;
        return extracted;
    }
}
