// Stand-in for AE2: the node listener of block entities: a node's changes are saved with its block entity.
package appeng.me.helpers;

import appeng.api.networking.IGridNodeListener;

public class BlockEntityNodeListener implements IGridNodeListener<IGridConnectedBlockEntity> {
    public static final BlockEntityNodeListener INSTANCE = new BlockEntityNodeListener();

    @Override
    public void onSaveChanges(IGridConnectedBlockEntity nodeOwner) {
        nodeOwner.saveChanges();
    }
}
