// Stand-in for Mekanism: pushes gas from a tank into the gas handlers on the given sides of a block entity.
package mekanism.common.util;

import java.util.Set;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.Capabilities;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;

public class ChemicalUtil {
    /** Up to the limit in all. */
    public static void emit(Set<Direction> sides, IGasTank tank, BlockEntity from, long limit) {
        // Sides are filled in turn, each up to what remains of the limit, whereas Mekanism splits
        // the gas evenly among acceptors.
        for (Direction side : sides) {
            BlockEntity to = from.m_58904_().m_7702_(from.m_58899_().m_121945_(side));
            GasStack offered = tank.extract(limit, Action.SIMULATE, AutomationType.INTERNAL);
            if (to != null && !offered.isEmpty()) {
                long taken = to.getCapability(Capabilities.GAS_HANDLER, side.m_122424_())
                        .map(handler -> offered.getAmount() - handler.insertChemical(offered, Action.EXECUTE).getAmount()).orElse(0L);
                limit -= tank.extract(taken, Action.EXECUTE, AutomationType.INTERNAL).getAmount();
            }
        }
    }
}
