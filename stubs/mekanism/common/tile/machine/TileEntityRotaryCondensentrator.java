// Stand-in for Mekanism: the rotary condensentrator: with energy, one rotary recipe operation a tick, fluid to gas in
// mode true, else gas to fluid.
package mekanism.common.tile.machine;

import java.util.List;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.recipes.RotaryRecipe;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient.GasStackIngredient;
import mekanism.common.capabilities.chemical.BasicGasTank;
import mekanism.common.capabilities.energy.MachineEnergyContainer;
import mekanism.common.capabilities.fluid.BasicFluidTank;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidStack;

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

    @Override
    protected void onUpdateServer() {
        // Energy is only checked for being above zero and is never drawn here, whereas Mekanism's
        // condensentrator spends energy on each operation.
        if (energy.get(0).getEnergy().isZero()) {
            return;
        }
        for (RotaryRecipe recipe : m_58904_().m_7465_().m_44013_(RotaryRecipe.TYPE)) {
            if (mode && recipe.hasFluidToGas()) {
                FluidStack input = recipe.fluid("fluidInput");
                GasStack output = recipe.gasOutput("gasOutput");
                if (fluidTank.getFluid().isFluidEqual(input) && fluidTank.getFluidAmount() >= input.getAmount()
                        && gasTank.insert(output, Action.SIMULATE, AutomationType.INTERNAL).isEmpty()) {
                    fluidTank.shrinkStack(input.getAmount(), Action.EXECUTE);
                    gasTank.insert(output, Action.EXECUTE, AutomationType.INTERNAL);
                    return;
                }
            } else if (!mode && recipe.hasGasToFluid()) {
                GasStackIngredient input = recipe.gasInput("gasInput");
                FluidStack output = recipe.fluid("fluidOutput");
                if (input.test(gasTank.getStack()) && fluidTank.insert(output, Action.SIMULATE, AutomationType.INTERNAL).isEmpty()) {
                    gasTank.shrinkStack(input.getNeededAmount(gasTank.getStack()), Action.EXECUTE);
                    fluidTank.insert(output, Action.EXECUTE, AutomationType.INTERNAL);
                    return;
                }
            }
        }
    }
}
