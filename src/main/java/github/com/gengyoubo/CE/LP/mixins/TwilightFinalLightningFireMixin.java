/*
 * Keeps lightning bolts whose persistent data has the changed_extra_twilight_009_attack flag from
 * spawning fire, by cancelling spawnFire at HEAD. The amount argument is not consulted, and
 * unflagged bolts burn as usual.
 */
package github.com.gengyoubo.CE.LP.mixins;

import net.minecraft.world.entity.LightningBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightningBolt.class)
public abstract class TwilightFinalLightningFireMixin {

	@Inject(method = "spawnFire", at = @At("HEAD"), cancellable = true)
	private void changed_extra$preventIndirectBossDamage(int amount, CallbackInfo info) {
		if (((LightningBolt) (Object) this).getPersistentData().m_128471_("changed_extra_twilight_009_attack")) {
			info.cancel();
		}
	}
}
