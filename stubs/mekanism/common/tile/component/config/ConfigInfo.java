// Stand-in for Mekanism: one kind of a machine's side configuration: the data type of each side relative to its
// facing, the tanks each data type gives, and whether its output is ejected.
package mekanism.common.tile.component.config;

import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import mekanism.api.RelativeSide;
import mekanism.api.chemical.gas.IGasTank;
import net.minecraft.core.Direction;

public class ConfigInfo {
    private final Supplier<Direction> facing;
    private final Map<RelativeSide, DataType> sides = new EnumMap<>(RelativeSide.class);
    public final Map<DataType, List<IGasTank>> tanks = new EnumMap<>(DataType.class);
    private boolean ejecting;

    public ConfigInfo(Supplier<Direction> facing) {
        this.facing = facing;
    }

    public void setDataType(DataType type, RelativeSide... sides) {
        for (RelativeSide side : sides) {
            this.sides.put(side, type);
        }
    }

    public DataType getDataType(RelativeSide side) {
        return sides.getOrDefault(side, DataType.NONE);
    }

    public Set<Direction> getSidesForData(DataType type) {
        Set<Direction> found = new HashSet<>();
        sides.forEach((side, data) -> {
            if (data == type) {
                found.add(side.getDirection(facing.get()));
            }
        });
        return found;
    }

    /** The tanks the data type of the side gives. */
    public List<IGasTank> getTanks(Direction side) {
        for (RelativeSide relative : RelativeSide.values()) {
            if (relative.getDirection(facing.get()) == side) {
                return tanks.getOrDefault(getDataType(relative), List.of());
            }
        }
        return List.of();
    }

    public boolean isEjecting() {
        return ejecting;
    }

    public void setEjecting(boolean ejecting) {
        this.ejecting = ejecting;
    }
}
