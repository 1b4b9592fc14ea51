// Stand-in for Mekanism: a vein's height range as its config sets it: shape, bottom and top anchors, plateau.
package mekanism.common.world.height;

import java.util.function.IntSupplier;
import java.util.function.Supplier;

public record ConfigurableHeightRange(Supplier<? extends Enum<?>> shape, Anchor minInclusive, Anchor maxInclusive, IntSupplier plateau) {
    /** A height: its kind of anchor and its value. */
    public record Anchor(Supplier<? extends Enum<?>> anchorType, IntSupplier value) {
    }
}
