// Stand-in for Mekanism: collects a block entity's tanks; on a side it offers those that the side's gas configuration
// gives.
package mekanism.common.capabilities.holder.chemical;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.component.TileComponentConfig;
import net.minecraft.core.Direction;

public class ChemicalTankHelper<CHEMICAL, STACK, TANK> {
    private final List<TANK> tanks = new ArrayList<>();
    private final Supplier<TileComponentConfig> config;

    private ChemicalTankHelper(Supplier<TileComponentConfig> config) {
        this.config = config;
    }

    /** The facing is the configuration's own here. */
    public static ChemicalTankHelper<Gas, GasStack, IGasTank> forSideGasWithConfig(Supplier<Direction> facing, Supplier<TileComponentConfig> config) {
        return new ChemicalTankHelper<>(config);
    }

    public void addTank(TANK tank) {
        tanks.add(tank);
    }

    @SuppressWarnings("unchecked")
    public IChemicalTankHolder<CHEMICAL, STACK, TANK> build() {
        return side -> side == null ? tanks : (List<TANK>) config.get().getConfig(TransmissionType.GAS).getTanks(side);
    }
}
