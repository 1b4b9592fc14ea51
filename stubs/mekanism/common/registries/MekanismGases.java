// Stand-in for Mekanism: the gases the code names.
package mekanism.common.registries;

import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.attribute.GasAttributes;
import mekanism.common.registration.impl.GasDeferredRegister;
import mekanism.common.registration.impl.GasRegistryObject;

public class MekanismGases {
    public static final GasDeferredRegister GASES = new GasDeferredRegister("mekanism");
    public static final GasRegistryObject<Gas> STEAM = GASES.register("steam", new Gas());
    /**
     * Made with no attributes here, unlike Mekanism, where sodium is a cooled coolant.
     */
    public static final GasRegistryObject<Gas> SODIUM = GASES.register("sodium", new Gas());
    public static final GasRegistryObject<Gas> FISSILE_FUEL = GASES.register("fissile_fuel", new Gas());
    public static final GasRegistryObject<Gas> NUCLEAR_WASTE = GASES.register("nuclear_waste", new Gas(new GasAttributes.Radiation(0.01)));
    public static final GasRegistryObject<Gas> SPENT_NUCLEAR_WASTE = GASES.register("spent_nuclear_waste", new Gas(new GasAttributes.Radiation(0.01)));
}
