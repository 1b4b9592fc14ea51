/*
 * Lets Attributes.f_22276_ keep values above its normal clamp, up to 2800. After sanitizeValue
 * returns, a finite input that is larger than the clamped result but no more than 2800 replaces
 * that result. For example, 2500 survives a lower clamp, while 3000 or infinity keeps the clamped
 * value.
 */
package github.com.gengyoubo.CE.LP.mixins;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(RangedAttribute.class)
public abstract class TwilightFinalHealthRangeMixin {

	@Inject(method = "sanitizeValue", at = @At("RETURN"), cancellable = true)
	private void changed_extra$allowFinalBossHealth(double value, CallbackInfoReturnable<Double> info) {
		if ((Object) this == Attributes.f_22276_ && Double.isFinite(value) && value > info.getReturnValue() && value <= 2800.0D) {
			info.setReturnValue(value);
		}
	}
}
