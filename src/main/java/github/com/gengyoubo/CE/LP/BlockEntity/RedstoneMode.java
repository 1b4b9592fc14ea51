/*
 * allows passes any signal for IGNORED, only true for HIGH and only false for LOW; next cycles
 * IGNORED, HIGH, LOW and back to IGNORED.
 */
package github.com.gengyoubo.CE.LP.BlockEntity;

/**
 * When a machine may run: whatever the redstone signal, only with a signal, or only without one.
 * Menus sync it by ordinal, and each name has a lang key gui.changed_extra.redstone.<name>.
 */
public enum RedstoneMode {
    IGNORED,
    HIGH,
    LOW;

    public boolean allows(boolean powered) {
        return this == IGNORED || powered == (this == HIGH);
    }

    public RedstoneMode next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
