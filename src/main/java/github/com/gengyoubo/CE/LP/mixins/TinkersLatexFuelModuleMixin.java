/*
 * Changes how a Tinkers' Construct multitank fuel module chooses and keeps fuel, and exposes two
 * added flags through LatexFuelAccess. At the start of hasFuel, getFuel and findFuel, it
 * recomputes whether the controller's dynamic core is ready; if a molten-latex batch is burning
 * without it, the rest of that fuel is dropped. When fuel has run out on a heating structure,
 * findFuel is replaced: it scans the tanks, ranks each fuel against the lowest melting temperature
 * needed, allows molten latex only with the core ready, and records whether the fuel taken was
 * latex. That record is written to and read from the module's tag.
 */
package github.com.gengyoubo.CE.LP.mixins;

import java.util.List;
import java.util.function.Supplier;

import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexFuelAccess;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexSmelteryRules;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.MoltenLatexFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import slimeknights.mantle.block.entity.MantleBlockEntity;
import slimeknights.tconstruct.library.recipe.TinkerRecipeTypes;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuel;
import slimeknights.tconstruct.library.recipe.fuel.MeltingFuelLookup;
import slimeknights.tconstruct.library.recipe.melting.MeltingRecipe;
import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;
import slimeknights.tconstruct.smeltery.block.entity.controller.HeatingStructureBlockEntity;
import slimeknights.tconstruct.smeltery.block.entity.module.MultitankFuelModule;

/** Fuel by the heat the items need; molten latex only while the dynamic core stands (its batch goes out with it). */
@Mixin(value = MultitankFuelModule.class, remap = false)
public abstract class TinkersLatexFuelModuleMixin implements LatexFuelAccess {
    @Shadow
    @Final
    private MantleBlockEntity parent;
    @Shadow
    @Final
    private Supplier<List<BlockPos>> tankSupplier;
    @Shadow
    private int fuel;
    @Shadow
    private int temperature;
    /**
     * Recomputed on every hasFuel, getFuel and findFuel call and never saved, so after a load it
     * is false until the first of those calls.
     */
    @Unique
    private boolean changed_extra$coreReady;
    /**
     * True while the module's current fuel came from molten latex; it outlives a reload through
     * the tag hooks at the end.
     */
    @Unique
    private boolean changed_extra$latexBatch;

    @Override
    public MantleBlockEntity changed_extra$parent() {
        return parent;
    }

    @Override
    public boolean changed_extra$coreReady() {
        return changed_extra$coreReady;
    }

    @Override
    public void changed_extra$setCoreReady(boolean ready) {
        changed_extra$coreReady = ready;
    }

    @Override
    public boolean changed_extra$latexBatch() {
        return changed_extra$latexBatch;
    }

    @Override
    public void changed_extra$setLatexBatch(boolean latex) {
        changed_extra$latexBatch = latex;
    }

    @Inject(method = {"hasFuel", "getFuel"}, at = @At("HEAD"))
    private void changed_extra$checkCore(CallbackInfoReturnable<?> cir) {
        // A parent that is not a heating structure counts as not ready.
        changed_extra$coreReady = parent instanceof HeatingStructureBlockEntity controller && LatexSmelteryRules.dynamicCoreReady(controller);
        if (changed_extra$latexBatch && !changed_extra$coreReady) {
            // Zeroing fuel ends the latex batch at once, and clearing the flag keeps this from
            // repeating on later calls.
            fuel = 0;
            changed_extra$latexBatch = false;
        }
    }

    /** A new fuel: the coolest one hot enough for the coolest item waiting, else the hottest. */
    @Inject(method = "findFuel", at = @At("HEAD"), cancellable = true)
    private void changed_extra$findFuel(boolean consume, CallbackInfoReturnable<Integer> cir) {
        // Brings the core state and any dropped batch up to date before a fuel is chosen.
        changed_extra$checkCore(cir);
        // Returning without a return value lets the original findFuel run, both when fuel remains
        // and when the parent is not a heating structure.
        if (fuel > 0 || !(parent instanceof HeatingStructureBlockEntity controller))
            return;
        var level = parent.m_58904_();
        var inventory = controller.getMeltingInventory();
        // Holds the lowest melting temperature over all slots. A slot with no melting recipe keeps
        // the current value, so with nothing to melt it stays Integer.MAX_VALUE and every fuel
        // ranks by the hottest-first branch.
        int need = Integer.MAX_VALUE;
        for (int slot = 0; slot < inventory.getSlots(); slot++)
            need = Math.min(need, level.m_7465_().m_44015_(TinkerRecipeTypes.MELTING.get(), inventory.getModule(slot), level)
                    .map(MeltingRecipe::getTemperature).orElse(need));
        FluidTank best = null;
        MeltingFuel bestFuel = null;
        for (BlockPos pos : tankSupplier.get()) {
            if (!(level.m_7702_(pos) instanceof TankBlockEntity entity))
                continue;
            Fluid fluid = entity.getTank().getFluid().getFluid();
            MeltingFuel found = MeltingFuelLookup.findFuel(fluid);
            // A tank qualifies when its fluid is a known fuel, it holds at least one fuel's worth,
            // and the fluid is not molten latex unless the core is ready. The lowest rank wins,
            // and on a tie the tank seen first is kept.
            if (found != null && entity.getTank().getFluidAmount() >= found.getAmount(fluid) && (changed_extra$coreReady || !changed_extra$molten(fluid))
                    && (bestFuel == null || changed_extra$rank(found, need) < changed_extra$rank(bestFuel, need))) {
                best = entity.getTank();
                bestFuel = found;
            }
        }
        // With consume false it only reports the temperature the best fuel would give; nothing is
        // drained and the batch flag stays as it was.
        if (best != null && consume) {
            // The fluid is read before draining, while the tank still holds it; a full drain could
            // leave the tank empty.
            changed_extra$latexBatch = changed_extra$molten(best.getFluid().getFluid());
            best.drain(bestFuel.getAmount(best.getFluid().getFluid()), IFluidHandler.FluidAction.EXECUTE);
            fuel = bestFuel.getDuration();
            temperature = bestFuel.getTemperature();
        }
        // Setting a return value cancels the original method, so 0 comes back when no tank
        // qualifies.
        cir.setReturnValue(best == null ? 0 : bestFuel.getTemperature());
    }

    /** Hot enough first, the coolest first; then the hottest first. */
    @Unique
    private static long changed_extra$rank(MeltingFuel fuel, int need) {
        // With need 800, fuels at 1000 and 1200 rank 1000 and 1200, so 1000 wins. Fuels at 500 and
        // 700 rank 2^32 - 500 and 2^32 - 700, so 700 wins. Any hot-enough fuel beats any that is
        // not, because 2^32 minus an int temperature exceeds every int; long keeps this from
        // overflowing.
        return fuel.getTemperature() >= need ? fuel.getTemperature() : (1L << 32) - fuel.getTemperature();
    }

    @Unique
    private static boolean changed_extra$molten(Fluid fluid) {
        // Only the source fluids of the two molten latexes count.
        return fluid == MoltenLatexFluids.DARK.source.get() || fluid == MoltenLatexFluids.WHITE.source.get();
    }

    @Inject(method = "writeToTag", at = @At("RETURN"))
    private void changed_extra$writeBatch(CompoundTag tag, CallbackInfoReturnable<CompoundTag> cir) {
        // Written after the module's own fields, so a batch of molten latex saved mid-burn still
        // ends on load if the core is not ready.
        tag.m_128379_("changed_extra:latex_batch", changed_extra$latexBatch);
    }

    @Inject(method = "readFromTag", at = @At("RETURN"))
    private void changed_extra$readBatch(CompoundTag tag, CallbackInfo ci) {
        // Restores the flag; the core-ready flag is not restored and is recomputed on the next
        // fuel call.
        changed_extra$latexBatch = tag.m_128471_("changed_extra:latex_batch");
    }
}
