/*
 * Latex energy store holding several LatexEnergyType kinds. Every call names the type, and
 * supportsTypedEnergy reports support per type and side.
 */
package github.com.gengyoubo.CE.LP;

import net.minecraft.core.Direction;

public interface ILatexMultiEnergyHandler {
    boolean supportsTypedEnergy(LatexEnergyType type, Direction facing);

    int receiveTypedEnergy(LatexEnergyType type, int maxReceive, Direction facing);

    int extractTypedEnergy(LatexEnergyType type, int maxExtract, Direction facing);

    int getTypedEnergyStored(LatexEnergyType type);

    int getTypedEnergyCapacity(LatexEnergyType type);
}
