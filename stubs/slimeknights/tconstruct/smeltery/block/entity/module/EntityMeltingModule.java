// Stand-in for Tinkers' Construct: hurts the living entities in a box, each into the fluid of its melting recipe.
package slimeknights.tconstruct.smeltery.block.entity.module;

import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;

import slimeknights.mantle.block.entity.MantleBlockEntity;
import slimeknights.tconstruct.library.recipe.entitymelting.EntityMeltingRecipeCache;

public record EntityMeltingModule(MantleBlockEntity parent, IFluidHandler output, BooleanSupplier canMelt, Function<ItemStack, ItemStack> insert,
        Supplier<AABB> bounds) {
    /**
     * Only living entities are handled here: insert is never called, so item entities in the box
     * never reach the melting slots, unlike Tinkers' Construct.
     */
    public boolean interactWithEntities() {
        var level = parent.m_58904_();
        boolean melted = false;
        for (LivingEntity entity : level.m_45976_(LivingEntity.class, bounds.get())) {
            var recipe = EntityMeltingRecipeCache.findRecipe(level.m_7465_(), entity.m_6095_());
            FluidStack fluid = recipe == null ? FluidStack.EMPTY : recipe.getOutput(entity);
            if (canMelt.getAsBoolean() && !fluid.isEmpty() && output.fill(fluid, FluidAction.SIMULATE) == fluid.getAmount()
                    && entity.m_6469_(level.m_269111_().m_287172_(), recipe.getDamage())) {
                output.fill(fluid, FluidAction.EXECUTE);
                melted = true;
            }
        }
        return melted;
    }
}
