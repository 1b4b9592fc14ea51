// Stand-in for Mekanism: the capabilities Mekanism defines.
package mekanism.common.capabilities;

import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.energy.IStrictEnergyHandler;
import net.minecraftforge.common.capabilities.Capability;

public class Capabilities {
    /**
     * Mekanism obtains these through Forge's CapabilityManager.
     */
    public static final Capability<IStrictEnergyHandler> STRICT_ENERGY = new Capability<>();
    public static final Capability<IGasHandler> GAS_HANDLER = new Capability<>();
}
