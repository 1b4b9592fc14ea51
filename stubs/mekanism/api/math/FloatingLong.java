// Stand-in for Mekanism: an amount of energy in joules (a double here).
package mekanism.api.math;

public final class FloatingLong {
    public static final FloatingLong ZERO = new FloatingLong(0);
    private final double value;

    private FloatingLong(double value) {
        this.value = value;
    }

    public static FloatingLong create(double value) {
        return new FloatingLong(value);
    }

    public static FloatingLong create(long value) {
        return new FloatingLong(value);
    }

    public double doubleValue() {
        return value;
    }

    public boolean isZero() {
        return value == 0;
    }

    /**
     * Can go negative here; Mekanism's FloatingLong clamps subtraction at zero.
     */
    public FloatingLong subtract(FloatingLong other) {
        return new FloatingLong(value - other.value);
    }
}
