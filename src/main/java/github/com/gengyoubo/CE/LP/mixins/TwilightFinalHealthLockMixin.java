/*
 * Hooks LivingEntity so that TwilightFinalEncounter can steer an Experiment009BossEntity fight.
 * Health writes are clamped by TwilightFinalEncounter.clamp before setHealth runs and reported to
 * healthChanged after it returns, so the encounter always sees the clamped value. The death hook
 * refuses to let a final boss die while it is locked or before stage 6. Damage blocking applies to
 * every living entity, not just the boss, and the encounter class decides which hits are dropped.
 */
package github.com.gengyoubo.CE.LP.mixins;

import github.com.gengyoubo.CE.compat.twilight.TwilightFinalEncounter;

import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class TwilightFinalHealthLockMixin {

	// 终末 BOSS 无法攻击暮色森林 BOSS。
	@Inject(
			method = "canAttack(Lnet/minecraft/world/entity/LivingEntity;)Z",
			at = @At("HEAD"),
			cancellable = true
	)
	private void changed_extra$avoidTwilightBosses(LivingEntity defender, CallbackInfoReturnable<Boolean> cir) {
		if ((Object) this instanceof Experiment009BossEntity boss
				&& TwilightFinalEncounter.isFinal(boss)
				&& TwilightFinalEncounter.isTwilightBoss(defender)) {
			cir.setReturnValue(false);
		}
	}

	// 遭遇逻辑判定需阻挡的伤害直接取消。
	@Inject(method = "hurt", at = @At("HEAD"), cancellable = true)
	private void changed_extra$block009Damage(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
		if (TwilightFinalEncounter.blocksDamage((LivingEntity) (Object) this, source)) {
			// Returning false at HEAD skips the rest of hurt, so a blocked hit changes nothing.
			cir.setReturnValue(false);
		}
	}

	@ModifyVariable(method = "setHealth", at = @At("HEAD"), argsOnly = true)
	private float changed_extra$clampCheckpoint(float value) {
		// Because this runs at HEAD of setHealth, the clamped value is the one the method stores.
		// Other entities pass their value through unchanged.
		return (Object) this instanceof Experiment009BossEntity boss ? TwilightFinalEncounter.clamp(boss, value) : value;
	}

	@Inject(method = "setHealth", at = @At("RETURN"))
	private void changed_extra$startGuardianWave(float value, CallbackInfo info) {
		if ((Object) this instanceof Experiment009BossEntity boss) {
			TwilightFinalEncounter.healthChanged(boss);
		}
	}

	// 终末 BOSS 在锁定中或阶段未满 6 时不会进入死亡流程。
	@Inject(method = "die", at = @At("HEAD"), cancellable = true)
	private void changed_extra$preventEarlyFinalDeath(DamageSource source, CallbackInfo info) {
		// For example, an unlocked final boss at stage 5 still survives, and at stage 6 it dies
		// only if it is not locked.
		if ((Object) this instanceof Experiment009BossEntity boss
				&& TwilightFinalEncounter.isFinal(boss)
				&& (TwilightFinalEncounter.locked(boss) || TwilightFinalEncounter.stage(boss) < 6)) {
			info.cancel();
		}
	}
}
