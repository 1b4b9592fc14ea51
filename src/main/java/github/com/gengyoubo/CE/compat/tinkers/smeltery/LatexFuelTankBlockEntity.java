/*
 * A Tinkers tank block entity registered under TANK_ENTITY whose tank accepts only the fluids
 * LatexSmelteryRules.isLatex names.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;

/** A Tinkers tank of the latex fuel tank's own type. */
public final class LatexFuelTankBlockEntity extends TankBlockEntity {
    public LatexFuelTankBlockEntity(BlockPos pos, BlockState state) {
        super(LatexSmelteryCompat.TANK_ENTITY.get(), pos, state);
        // Set in the constructor, so every instance refuses other fluids, including instances
        // loaded from a saved world.
        getTank().setValidator(fluid -> LatexSmelteryRules.isLatex(fluid.getFluid()));
    }
}
