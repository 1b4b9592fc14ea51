// Stand-in for Mekanism: the tanks a block entity offers on each side (all of them for no side).
package mekanism.common.capabilities.holder.chemical;

import java.util.List;

import net.minecraft.core.Direction;

public interface IChemicalTankHolder<CHEMICAL, STACK, TANK> {
    List<TANK> getTanks(Direction side);
}
