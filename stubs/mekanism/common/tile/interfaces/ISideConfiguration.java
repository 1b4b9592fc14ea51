// Stand-in for Mekanism: a machine with a side configuration and an ejector.
package mekanism.common.tile.interfaces;

import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.component.TileComponentEjector;

public interface ISideConfiguration {
    TileComponentConfig getConfig();

    TileComponentEjector getEjector();
}
