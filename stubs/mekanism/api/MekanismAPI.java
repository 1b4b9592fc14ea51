// Stand-in for Mekanism: its gas registry.
package mekanism.api;

import mekanism.api.chemical.gas.Gas;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Holds one shared gas registry.
 */
public class MekanismAPI {
    private static final IForgeRegistry<Gas> GASES = new IForgeRegistry<>();

    public static IForgeRegistry<Gas> gasRegistry() {
        return GASES;
    }
}
