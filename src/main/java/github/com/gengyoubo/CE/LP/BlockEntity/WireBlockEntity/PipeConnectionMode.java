/*
 * Defines the four ways a pipe face can connect. takes() is true for the modes that accept a
 * transfer through the face and gives() for those that send one, while next() steps through the
 * modes in declaration order.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity;

/**
 * How a pipe face connects: both ways, only in, only out, or not at all. Through an INPUT face, fluid and item
 * pipes also draw from the neighbour. Menus sync it by ordinal, and each name has a lang key
 * message.changed_extra.pipe_connection_mode.<name>.
 */
public enum PipeConnectionMode {
    BIDIRECTIONAL,
    INPUT,
    OUTPUT,
    DISABLED;

    public boolean takes() {
        return this == BIDIRECTIONAL || this == INPUT;
    }

    public boolean gives() {
        return this == BIDIRECTIONAL || this == OUTPUT;
    }

    public PipeConnectionMode next() {
        // Wraps around, so DISABLED (ordinal 3) gives (3 + 1) % 4 = 0, BIDIRECTIONAL. Reordering
        // the constants changes this cycle.
        return values()[(ordinal() + 1) % values().length];
    }
}
