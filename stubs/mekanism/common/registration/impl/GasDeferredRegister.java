// Stand-in for Mekanism: registers gases into Mekanism's gas registry when attached to the mod bus.
package mekanism.common.registration.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class GasDeferredRegister {
    private final String modid;
    private final Map<ResourceLocation, Gas> gases = new LinkedHashMap<>();

    public GasDeferredRegister(String modid) {
        this.modid = modid;
    }

    /** A gas of that tint (nothing is drawn here, so the tint is not kept). */
    public GasRegistryObject<Gas> register(String name, int color) {
        return register(name, new Gas());
    }

    public GasRegistryObject<Gas> register(String name, Gas gas) {
        gases.put(new ResourceLocation(modid, name), gas);
        return new GasRegistryObject<>(gas);
    }

    public void register(IEventBus bus) {
        // This stub ignores the bus and registers the gases at once, while Mekanism's register
        // waits for the registry event on that bus.
        gases.forEach(MekanismAPI.gasRegistry()::register);
    }
}
