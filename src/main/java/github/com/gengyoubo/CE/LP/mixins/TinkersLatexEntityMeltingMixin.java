/*
 * Intercepts Tinkers' entity melting output for one recipe id so latex entities melt into matching
 * molten latex: dark latex into dark fluid, white latex into white fluid. Every other melting
 * recipe keeps its own output.
 */
package github.com.gengyoubo.CE.LP.mixins;

import github.com.gengyoubo.CE.compat.tinkers.smeltery.MoltenLatexFluids;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.init.ChangedLatexTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.fluids.FluidStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import slimeknights.tconstruct.library.recipe.entitymelting.EntityMeltingRecipe;

@Mixin(value = EntityMeltingRecipe.class, remap = false)
public abstract class TinkersLatexEntityMeltingMixin {
    /**
     * The recipe's own id, read to tell the latex recipe apart from all others.
     */
    @Shadow
    @Final
    private ResourceLocation id;

    @Inject(method = "getOutput(Lnet/minecraft/world/entity/LivingEntity;)Lnet/minecraftforge/fluids/FluidStack;", at = @At("HEAD"), cancellable = true)
    private void changed_extra$latexOutput(LivingEntity entity, CallbackInfoReturnable<FluidStack> cir) {
        // Returning without setting a value lets the original getOutput run for every other
        // recipe.
        if (!this.id.equals(ResourceLocation.parse("changed_extra:smeltery/entity_melting/latex")))
            return;
        boolean dark;
        if (entity instanceof ChangedEntity mob && mob.getLatexType() == ChangedLatexTypes.DARK_LATEX.get()) {
            dark = true;
        } else if (entity instanceof ChangedEntity mob && mob.getLatexType() == ChangedLatexTypes.WHITE_LATEX.get()) {
            dark = false;
        } else {
            // Entities without a known latex type melt into a random colour
            dark = entity.m_217043_().m_188499_();
        }
        // Setting the return value cancels the original output; the stack always holds 250 of the
        // chosen source fluid.
        cir.setReturnValue(new FluidStack(dark
                ? MoltenLatexFluids.DARK.source.get()
                : MoltenLatexFluids.WHITE.source.get(), 250));
    }
}
