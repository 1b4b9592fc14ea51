// Stand-in for AE2: a block entity with a main grid node.
package appeng.me.helpers;

import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.api.networking.security.IActionHost;
import appeng.api.util.AECableType;
import net.minecraft.core.Direction;

public interface IGridConnectedBlockEntity extends IActionHost, IInWorldGridNodeHost {
    IManagedGridNode getMainNode();

    AECableType getCableConnectionType(Direction side);

    void saveChanges();
}
