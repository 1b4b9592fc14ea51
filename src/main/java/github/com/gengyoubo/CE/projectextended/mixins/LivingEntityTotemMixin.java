/*
 * Lets a living entity survive lethal damage with a CETotemOfUndying in either hand, but only when
 * the PROJECTE flag is on. The injection runs before the vanilla totem check. On success it sets
 * the return value to true, which cancels that check. The shadow and unique helpers let the
 * injected code act on the entity through this mixin, and true-matter totems add a server-side
 * particle burst.
 */
package github.com.gengyoubo.CE.projectextended.mixins;

import github.com.gengyoubo.CE.changed_extra;
import github.com.gengyoubo.CE.projectextended.items.CETotemOfUndying;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LivingEntity.class)
public abstract class LivingEntityTotemMixin {
    @Shadow
    public abstract ItemStack m_21120_(InteractionHand hand);

    @Shadow
    public abstract void m_21153_(float health);

    @Unique
    public void changed_extra$removeAllEffects() {
        ((LivingEntity) (Object) this).m_21219_();
    }

    @Unique
    public void changed_extra$addEffect(MobEffectInstance effect) {
        ((LivingEntity) (Object) this).m_7292_(effect);
    }

    @Inject(method = "checkTotemDeathProtection", at = @At("HEAD"), cancellable = true)
    private void changed_extra$useMatterTotem(DamageSource pDamageSource, CallbackInfoReturnable<Boolean> cir) {
        if (!changed_extra.PROJECTE) {
            return;
        }
        // Damage carrying the DamageTypeTags.f_268738_ tag is left to vanilla handling, so no CE
        // totem stops it.
        if (pDamageSource.m_269533_(DamageTypeTags.f_268738_)) {
            return;
        }

        LivingEntity livingEntity = (LivingEntity) (Object) this;
        // Hands are scanned in InteractionHand.values() order and the first usable totem wins; a
        // totem on cooldown is skipped, so the other hand is still tried.
        for (InteractionHand interactionhand : InteractionHand.values()) {
            ItemStack itemstack = this.m_21120_(interactionhand);
            if (itemstack.m_41720_() instanceof CETotemOfUndying totem) {
                if (livingEntity instanceof ServerPlayer serverPlayer && serverPlayer.m_36335_().m_41519_(totem)) {
                    continue;
                }

                // Only server players get the advancement trigger, the use stat and the cooldown;
                // other entities have no cooldown.
                if (livingEntity instanceof ServerPlayer serverplayer) {
                    CriteriaTriggers.f_10551_.m_74431_(serverplayer, itemstack);
                    serverplayer.m_36246_(Stats.f_12982_.m_12902_(totem));
                    if (totem.hasCooldown()) {
                        serverplayer.m_36335_().m_41524_(totem, totem.getCooldownTicks());
                    }
                }

                this.m_21153_(1.0F);
                // Clearing runs before the three additions so it cannot remove the effects granted
                // here; durations are in ticks.
                this.changed_extra$removeAllEffects();
                changed_extra$addEffect(new MobEffectInstance(MobEffects.f_19605_, 900, 1));
                changed_extra$addEffect(new MobEffectInstance(MobEffects.f_19617_, 100, 1));
                changed_extra$addEffect(new MobEffectInstance(MobEffects.f_19607_, 800, 0));
                changed_extra$spawnActivationParticles(livingEntity, totem);
                // entity event 35 plays the totem activation animation
                livingEntity.m_9236_().m_7605_(livingEntity, (byte) 35);
                // Cancels the vanilla check and reports the entity as saved.
                cir.setReturnValue(true);
                return;
            }
        }
    }

    /**
     * Purely visual, and shown only in a ServerLevel for a true-matter totem; the origin is the
     * entity's x and z, with y raised by half of m_20206_.
     */
    @Unique
    private void changed_extra$spawnActivationParticles(LivingEntity livingEntity, CETotemOfUndying totem) {
        if (!changed_extra.PROJECTE) {
            return;
        }
        if (!(livingEntity.m_9236_() instanceof ServerLevel serverLevel) || !totem.isTrueMatterTotem()) {
            return;
        }
        double x = livingEntity.m_20185_();
        double y = livingEntity.m_20186_() + livingEntity.m_20206_() * 0.5D;
        double z = livingEntity.m_20189_();
        serverLevel.m_8767_(ParticleTypes.f_123810_, x, y, z, 24, 0.35D, 0.65D, 0.35D, 0.03D);
        // Thirty dust bursts step the hue by 1/30 at full saturation and brightness (i = 15 gives
        // hue 0.5); each channel is shifted and masked out of the packed int, then divided by 255.
        for (int i = 0; i < 30; i++) {
            float hue = i / 30.0F;
            int rgb = Mth.m_14169_(hue, 1.0F, 1.0F);
            float red = ((rgb >> 16) & 0xFF) / 255.0F;
            float green = ((rgb >> 8) & 0xFF) / 255.0F;
            float blue = (rgb & 0xFF) / 255.0F;
            // Horizontal motion is centred by subtracting 0.5 before scaling by 0.7, while
            // vertical motion is scaled by 0.45 and lifted by 0.08.
            double motionX = (livingEntity.m_217043_().m_188500_() - 0.5D) * 0.7D;
            double motionY = livingEntity.m_217043_().m_188500_() * 0.45D + 0.08D;
            double motionZ = (livingEntity.m_217043_().m_188500_() - 0.5D) * 0.7D;
            serverLevel.m_8767_(
                    new DustParticleOptions(new Vector3f(red, green, blue), 1.5F),
                    x, y, z, 2, motionX, motionY, motionZ, 0.02D);
        }
    }
}
