// Stand-in for Mekanism: the capabilities Mekanism defines.
package mekanism.common.capabilities;

import mekanism.api.energy.IStrictEnergyHandler;
import net.minecraftforge.common.capabilities.Capability;

public class Capabilities {
    public static final Capability<IStrictEnergyHandler> STRICT_ENERGY = new Capability<>();
}
