// Stand-in for Mekanism: a machine's side configuration, one per kind.
package mekanism.common.tile.component;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mekanism.api.RelativeSide;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;

public class TileComponentConfig {
    private final Map<TransmissionType, ConfigInfo> configs = new EnumMap<>(TransmissionType.class);

    public TileComponentConfig(TileEntityMekanism tile, TransmissionType... types) {
        for (TransmissionType type : types) {
            configs.put(type, new ConfigInfo(tile::getDirection));
        }
    }

    public ConfigInfo getConfig(TransmissionType type) {
        return configs.get(type);
    }

    /** Every side takes into the input tank, except the output side, which gives from the output tank. */
    public ConfigInfo setupIOConfig(TransmissionType type, IGasTank input, IGasTank output, RelativeSide outputSide) {
        ConfigInfo info = getConfig(type);
        info.tanks.put(DataType.INPUT, List.of(input));
        info.tanks.put(DataType.OUTPUT, List.of(output));
        info.setDataType(DataType.INPUT, RelativeSide.values());
        info.setDataType(DataType.OUTPUT, outputSide);
        return info;
    }
}
