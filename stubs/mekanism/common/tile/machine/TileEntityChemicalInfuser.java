// Stand-in for Mekanism: the chemical infuser's tanks and energy (it runs no recipes here).
package mekanism.common.tile.machine;

import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.chemical.BasicGasTank;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityChemicalInfuser extends TileEntityMekanism {
    public final IGasTank leftTank = new BasicGasTank(() -> 10_000);
    public final IGasTank rightTank = new BasicGasTank(() -> 10_000);
    public final IGasTank centerTank = new BasicGasTank(() -> 10_000);
    private final MachineEnergyContainer energy = new MachineEnergyContainer();

    public TileEntityChemicalInfuser(BlockPos pos, BlockState state) {
        super(MekanismBlocks.CHEMICAL_INFUSER, pos, state);
    }

    public MachineEnergyContainer getEnergyContainer() {
        return energy;
    }
}
