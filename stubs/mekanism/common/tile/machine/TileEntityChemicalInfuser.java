// Stand-in for Mekanism: the chemical infuser: with energy, one operation a tick of the infusing recipe its left and
// right tanks match, into its centre tank.
package mekanism.common.tile.machine;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.recipes.ChemicalInfuserRecipe;
import mekanism.api.recipes.ingredients.ChemicalStackIngredient.GasStackIngredient;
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

    @Override
    protected void onUpdateServer() {
        // This stub checks energy but never draws it, while Mekanism's infuser uses energy for
        // each operation.
        if (energy.getEnergy().isZero()) {
            return;
        }
        for (ChemicalInfuserRecipe recipe : m_58904_().m_7465_().m_44013_(ChemicalInfuserRecipe.TYPE)) {
            GasStackIngredient left = recipe.gasInput("leftInput");
            GasStackIngredient right = recipe.gasInput("rightInput");
            GasStack output = recipe.gasOutput("output");
            if (left.test(leftTank.getStack()) && right.test(rightTank.getStack())
                    && centerTank.insert(output, Action.SIMULATE, AutomationType.INTERNAL).isEmpty()) {
                leftTank.shrinkStack(left.getNeededAmount(leftTank.getStack()), Action.EXECUTE);
                rightTank.shrinkStack(right.getNeededAmount(rightTank.getStack()), Action.EXECUTE);
                centerTank.insert(output, Action.EXECUTE, AutomationType.INTERNAL);
                return;
            }
        }
    }
}
