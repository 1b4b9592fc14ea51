/*
 * Injects at the tail of HumanoidModel's posing method, so MimicYufengFlightPose.apply runs after
 * the model has set its own pose. Whatever the flight pose changes therefore overrides the values
 * the base method just set, on every humanoid model that runs this method.
 */
package github.com.gengyoubo.CE.LP.mixins;

import github.com.gengyoubo.CE.LP.client.model.MimicYufengFlightPose;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HumanoidModel.class, remap = false)
public abstract class MimicYufengFlightPoseMixin {
    /**
     * After the model's own pose, a wearer of the Mimic Yufeng wings who is flying takes the flight pose.
     */
    @Inject(method = "m_6973_(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void changed_extra$flightPose(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a HumanoidModel when
        // compiled; at run time this is the model being posed.
        MimicYufengFlightPose.apply((HumanoidModel<?>) (Object) this, entity, ageInTicks);
    }
}
