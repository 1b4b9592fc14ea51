/*
 * Stops the Twilight Forest entityDropsIntoContainer loot helper for any entity whose persistent
 * data has the changed_extra_twilight_guardian flag set. Every other entity takes the normal path.
 */
package github.com.gengyoubo.CE.LP.mixins;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import twilightforest.loot.TFLootTables;

@Mixin(value = TFLootTables.class, remap = false)
public abstract class TwilightFinalGuardianContainerMixin {

	@Inject(method = "entityDropsIntoContainer", at = @At("HEAD"), cancellable = true)
	private static void changed_extra$skipGuardianContainer(LivingEntity entity, DamageSource source, BlockState block,
															BlockPos pos, CallbackInfo info) {
		if (entity.getPersistentData().m_128471_("changed_extra_twilight_guardian")) {
			// Cancelling at HEAD skips the whole method body, so nothing from it runs for flagged
			// entities.
			info.cancel();
		}
	}
}
