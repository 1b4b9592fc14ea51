/*
 * Creates molten dark and molten white latex. Each Molten registers one FluidType at 2273 K plus a
 * source and a flowing fluid, all sharing one ForgeFlowingFluid.Properties recipe. The
 * registrations happen when the class initialises, so TYPES and FLUIDS must be handed to the bus
 * after that, as LatexSmelteryCompat.initialize does.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import github.com.gengyoubo.CE.changed_extra;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Molten dark and white latex: smeltery fluids of their own, at 2000 C (2273 K).
 */
public final class MoltenLatexFluids {
    /**
     * ForgeRegistries.FLUID_TYPES is itself a supplier, so it is resolved with get() here.
     */
    static final DeferredRegister<FluidType> TYPES = DeferredRegister.create(ForgeRegistries.FLUID_TYPES.get(), changed_extra.MODID);
    static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, changed_extra.MODID);
    /**
     * Each Molten adds three entries: type "name", fluids "name" and "flowing_name".
     */
    public static final Molten DARK = new Molten("molten_dark_latex");
    public static final Molten WHITE = new Molten("molten_white_latex");

    private MoltenLatexFluids() {
    }

    public static final class Molten {
        public final RegistryObject<FluidType> type;
        public final RegistryObject<Fluid> source;
        private final RegistryObject<Fluid> flowing;

        private Molten(String name) {
            // Forge fluid temperature is in kelvin; 2273 K equals 2000 °C.
            type = TYPES.register(name, () -> new FluidType(FluidType.Properties.create().temperature(2273)));
            source = FLUIDS.register(name, () -> new ForgeFlowingFluid.Source(properties()));
            flowing = FLUIDS.register("flowing_" + name, () -> new ForgeFlowingFluid.Flowing(properties()));
        }

        /**
         * Builds fresh Properties on each call, tying the type, source and flowing objects
         * together so each fluid can reach its partner.
         */
        private ForgeFlowingFluid.Properties properties() {
            return new ForgeFlowingFluid.Properties(type, source, flowing);
        }
    }
}
