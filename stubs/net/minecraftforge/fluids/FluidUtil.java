// Stand-in for Forge: the fluid an item holds; here a bucket holds 1000 mB of its fluid.
package net.minecraftforge.fluids;

import java.util.Optional;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluids;

public class FluidUtil {
    public static Optional<FluidStack> getFluidContained(ItemStack stack) {
        // Only buckets count here; Forge asks any item's fluid handler.
        return stack.m_41720_() instanceof BucketItem bucket && bucket.getFluid() != Fluids.f_76191_
                ? Optional.of(new FluidStack(bucket.getFluid(), 1000)) : Optional.empty();
    }
}
