// Stand-in for AE2: makes grid nodes, and runs work on a block entity's first server tick.
package appeng.api.networking;

import java.util.function.Consumer;

import appeng.me.Grid;
import appeng.me.ManagedGridNode;
import net.minecraft.world.level.block.entity.BlockEntity;

public class GridHelper {
    public static <T> IManagedGridNode createManagedNode(T owner, IGridNodeListener<? super T> listener) {
        return new ManagedGridNode(owner, listener);
    }

    public static <T extends BlockEntity> void onFirstTick(T blockEntity, Consumer<? super T> callback) {
        Grid.FIRST_TICK.add(() -> callback.accept(blockEntity));
    }
}
