// Stand-in for Mekanism: the gases the code names.
package mekanism.common.registries;

import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.attribute.GasAttributes;

public class MekanismGases {
    public static final Gas STEAM = new Gas();
    public static final Gas SODIUM = new Gas();
    public static final Gas FISSILE_FUEL = new Gas();
    public static final Gas NUCLEAR_WASTE = new Gas(new GasAttributes.Radiation(0.01));
}
