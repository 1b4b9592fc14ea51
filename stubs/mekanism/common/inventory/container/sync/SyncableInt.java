// Stand-in for Mekanism: an int a menu keeps in step with the client.
package mekanism.common.inventory.container.sync;

import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

public record SyncableInt(IntSupplier get, IntConsumer set) {
    public static SyncableInt create(IntSupplier get, IntConsumer set) {
        return new SyncableInt(get, set);
    }
}
