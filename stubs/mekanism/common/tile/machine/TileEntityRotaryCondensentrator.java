// Stand-in for Mekanism: the rotary condensentrator's mode, tanks and energy (it runs no recipes here).
package mekanism.common.tile.machine;

import java.util.List;

import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.chemical.BasicGasTank;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.capabilities.fluid.BasicFluidTank;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

public class TileEntityRotaryCondensentrator extends TileEntityMekanism {
    public boolean mode;
    public final BasicFluidTank fluidTank = new BasicFluidTank(() -> 10_000);
    public final IGasTank gasTank = new BasicGasTank(() -> 10_000);
    private final List<MachineEnergyContainer> energy = List.of(new MachineEnergyContainer());

    public TileEntityRotaryCondensentrator(BlockPos pos, BlockState state) {
        super(MekanismBlocks.ROTARY_CONDENSENTRATOR, pos, state);
    }

    public void nextMode() {
        mode = !mode;
    }

    public List<MachineEnergyContainer> getEnergyContainers(Direction side) {
        return energy;
    }
}
