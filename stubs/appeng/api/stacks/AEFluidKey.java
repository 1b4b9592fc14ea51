// Stand-in for AE2: a fluid as a kind of thing a grid stores.
package appeng.api.stacks;

import net.minecraft.world.level.material.Fluid;

public record AEFluidKey(Fluid fluid) implements AEKey {
    public static AEFluidKey of(Fluid fluid) {
        return new AEFluidKey(fluid);
    }
}
