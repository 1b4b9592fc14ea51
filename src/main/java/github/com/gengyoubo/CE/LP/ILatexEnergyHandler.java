/*
 * Single latex energy store: side-aware receive and extract, plus stored and maximum amounts.
 */
package github.com.gengyoubo.CE.LP;

import net.minecraft.core.Direction;

public interface ILatexEnergyHandler {
    int receiveEnergy(int maxReceive, Direction facing);

    int extractEnergy(int maxExtract, Direction facing);

    int getEnergyStored();

    int getMaxEnergyStored();
}
