// Stand-in for Mekanism: each server tick, pushes the output tanks' gas out of the output sides of each ejecting
// configuration.
package mekanism.common.tile.component;

import java.util.ArrayList;
import java.util.List;

import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;
import mekanism.common.util.ChemicalUtil;

public class TileComponentEjector {
    private final TileEntityMekanism tile;
    private final List<ConfigInfo> outputs = new ArrayList<>();

    public TileComponentEjector(TileEntityMekanism tile) {
        this.tile = tile;
    }

    public TileComponentEjector setOutputData(TileComponentConfig config, TransmissionType... types) {
        for (TransmissionType type : types) {
            outputs.add(config.getConfig(type));
        }
        return this;
    }

    /**
     * Only gas tanks are pushed here, whereas Mekanism's ejector also pushes items, fluids and
     * other chemicals.
     */
    public void tickServer() {
        for (ConfigInfo info : outputs) {
            if (info.isEjecting()) {
                info.tanks.getOrDefault(DataType.OUTPUT, List.of()).forEach(tank -> ChemicalUtil.emit(info.getSidesForData(DataType.OUTPUT), tank, tile, Long.MAX_VALUE));
            }
        }
    }
}
