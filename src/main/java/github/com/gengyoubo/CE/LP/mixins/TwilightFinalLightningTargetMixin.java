/*
 * Shields Twilight bosses from flagged lightning. When a bolt flagged
 * changed_extra_twilight_009_attack strikes an entity that TwilightFinalEncounter.isTwilightBoss
 * accepts, thunderHit is cancelled at HEAD, so the strike has no effect on it. Unflagged bolts,
 * and flagged bolts hitting anything else, behave normally.
 */
package github.com.gengyoubo.CE.LP.mixins;

import github.com.gengyoubo.CE.compat.twilight.TwilightFinalEncounter;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Entity.class)
public abstract class TwilightFinalLightningTargetMixin {

	@Inject(method = "thunderHit", at = @At("HEAD"), cancellable = true)
	private void changed_extra$protectTwilightBosses(ServerLevel level, LightningBolt lightning, CallbackInfo info) {
		if (lightning.getPersistentData().m_128471_("changed_extra_twilight_009_attack")
				&& TwilightFinalEncounter.isTwilightBoss((Entity) (Object) this)) {
			info.cancel();
		}
	}
}
