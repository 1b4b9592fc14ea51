// Stand-in for Forge: a fluid of a Forge fluid type, still (source) or flowing.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.level.material.Fluid;

public abstract class ForgeFlowingFluid extends Fluid {
    protected ForgeFlowingFluid(Properties properties) {
        // Only the type is read here, where Forge also keeps still and flowing for the fluid's
        // source and flowing forms.
        super(properties.type().get());
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }
    }

    public record Properties(Supplier<? extends FluidType> type, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
    }
}
