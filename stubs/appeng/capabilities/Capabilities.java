// Stand-in for AE2: the capabilities AE2 defines.
package appeng.capabilities;

import appeng.api.networking.IInWorldGridNodeHost;
import net.minecraftforge.common.capabilities.Capability;

public class Capabilities {
    public static final Capability<IInWorldGridNodeHost> IN_WORLD_GRID_NODE_HOST = new Capability<>();
}
