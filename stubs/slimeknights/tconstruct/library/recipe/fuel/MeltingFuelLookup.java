// Stand-in for Tinkers' Construct: the fuel recipe of a fluid, among the server's recipes.
package slimeknights.tconstruct.library.recipe.fuel;

import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.server.ServerLifecycleHooks;

import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;

public class MeltingFuelLookup {
    public static MeltingFuel findFuel(Fluid fluid) {
        return ServerLifecycleHooks.getCurrentServer().m_129894_().m_44013_(TinkerRecipeTypes.FUEL.get()).stream()
                .filter(fuel -> fuel.getAmount(fluid) > 0).findFirst().orElse(null);
    }
}
