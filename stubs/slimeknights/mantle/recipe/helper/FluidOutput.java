// Stand-in for Mantle: an amount of a fluid that a recipe gives, from {"fluid": id, "amount": mB}.
package slimeknights.mantle.recipe.helper;

import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public record FluidOutput(FluidStack fluid) {
    public static FluidOutput fromFluid(Fluid fluid, int amount) {
        return new FluidOutput(new FluidStack(fluid, amount));
    }

    /**
     * Reads only a fluid id here; Mantle also accepts a fluid tag.
     */
    public static FluidOutput fromJson(JsonObject json) {
        return fromFluid(ForgeRegistries.FLUIDS.getValue(new ResourceLocation(json.get("fluid").getAsString())), json.get("amount").getAsInt());
    }

    public FluidStack get() {
        return fluid.copy();
    }
}
