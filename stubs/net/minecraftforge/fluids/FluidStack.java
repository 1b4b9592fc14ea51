// Stand-in for Forge: an amount of a fluid, in mB.
package net.minecraftforge.fluids;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.f_76191_ : fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isEmpty() {
        return fluid == Fluids.f_76191_ || amount <= 0;
    }

    public boolean isFluidEqual(FluidStack other) {
        // Compares only the fluid, since these stacks hold no tag; Forge also compares the two
        // stacks' NBT tags.
        return getFluid() == other.getFluid();
    }

    /** Whether the stack carries NBT data; the stand-in stacks carry none. */
    public boolean hasTag() {
        return false;
    }

    public FluidStack copy() {
        return new FluidStack(getFluid(), getAmount());
    }

    /** The fluid's block name, from its registry id. */
    public Component getDisplayName() {
        ResourceLocation id = BuiltInRegistries.f_257020_.m_7981_(getFluid());
        return Component.m_237115_("block." + id.m_135827_() + "." + id.m_135815_());
    }
}
