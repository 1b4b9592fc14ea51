/*
 * Adapts the Experiment 009 boss for a final encounter driven by TwilightFinalEncounter and
 * TwilightFinalBossMovement. A synced stage and locked flag are added to the entity data and
 * exposed through Twilight009StateAccess. While the boss is in the final encounter, its phase
 * flags, phase choice, teleports, peaceful despawn and health ratio come from the encounter
 * helpers; otherwise the original behaviour runs. Thunder entities it spawns are tagged with their
 * owner, and the boss bar is refreshed after each baseTick and server AI step.
 */
package github.com.gengyoubo.CE.LP.mixins;

import github.com.gengyoubo.CE.compat.twilight.Twilight009StateAccess;
import github.com.gengyoubo.CE.compat.twilight.TwilightFinalBossMovement;
import github.com.gengyoubo.CE.compat.twilight.TwilightFinalEncounter;

import net.foxyas.changedaddon.entity.bosses.Experiment009BossEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.BossEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.gen.Invoker;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = Experiment009BossEntity.class, remap = false)
public abstract class TwilightFinal009Mixin implements Twilight009StateAccess {
    @Shadow @Final private ServerBossEvent bossInfo;

    /**
     * Synced stage value, defined with -1; the locked flag below is defined as false.
     */
    @Unique private static final EntityDataAccessor<Integer> changed_extra$STAGE=
            SynchedEntityData.m_135353_(Experiment009BossEntity.class,EntityDataSerializers.f_135028_);
    @Unique private static final EntityDataAccessor<Boolean> changed_extra$LOCKED=
            SynchedEntityData.m_135353_(Experiment009BossEntity.class,EntityDataSerializers.f_135035_);
    // Guards access to the synced stage data before it has been defined
    @Unique private boolean changed_extra$stageDataReady;

    @Unique private Experiment009BossEntity changed_extra$self(){return (Experiment009BossEntity)(Object)this;}

    /**
     * Defines both synced values before the original defineSynchedData body, and only then marks
     * the data ready.
     */
    @Inject(method="defineSynchedData",at=@At("HEAD"),remap=true)
    private void changed_extra$defineStages(CallbackInfo cb){
        changed_extra$self().m_20088_().m_135372_(changed_extra$STAGE,-1);
        changed_extra$self().m_20088_().m_135372_(changed_extra$LOCKED,false);
        changed_extra$stageDataReady=true;
    }

    /**
     * Before the data is defined the getters report stage -1 and unlocked and the setters do
     * nothing, so early calls never touch undefined entries.
     */
    @Override public int changed_extra$stage(){
        return changed_extra$stageDataReady?changed_extra$self().m_20088_().m_135370_(changed_extra$STAGE):-1;
    }

    @Override public void changed_extra$setStage(int stage){
        if(changed_extra$stageDataReady)changed_extra$self().m_20088_().m_135381_(changed_extra$STAGE,stage);
    }

    @Override public boolean changed_extra$locked(){
        return changed_extra$stageDataReady&&changed_extra$self().m_20088_().m_135370_(changed_extra$LOCKED);
    }

    @Override public void changed_extra$setLocked(boolean locked){
        if(changed_extra$stageDataReady)changed_extra$self().m_20088_().m_135381_(changed_extra$LOCKED,locked);
    }

    /**
     * Exposes the boss's own onPhaseChange through the access interface.
     */
    @Override @Invoker("onPhaseChange") public abstract void changed_extra$phaseChanged(
            Experiment009BossEntity.Exp9Phase phase);

    /**
     * In the final encounter the incoming phase-2 flag becomes whether form(stage) is at least 2;
     * form 3 gives true, form 1 false.
     */
    @ModifyVariable(method="setPhase2",at=@At("HEAD"),argsOnly=true)private boolean changed_extra$phase2ByStage(boolean old){
        return TwilightFinalEncounter.isFinal(changed_extra$self())?
                TwilightFinalEncounter.form(TwilightFinalEncounter.stage(changed_extra$self()))>=2:old;
    }

    /**
     * Phase 3 needs form(stage) to be exactly 3, so form 2 yields false here even though phase 2
     * is on.
     */
    @ModifyVariable(method="setPhase3",at=@At("HEAD"),argsOnly=true)private boolean changed_extra$phase3ByStage(boolean old){
        return TwilightFinalEncounter.isFinal(changed_extra$self())?
                TwilightFinalEncounter.form(TwilightFinalEncounter.stage(changed_extra$self()))==3:old;
    }

    /**
     * While the final encounter runs, the encounter's phase is returned in place of the boss's own
     * phase choice.
     */
    @Inject(method="getPhase",at=@At("HEAD"),cancellable=true)
    private void changed_extra$correctPhasePriority(CallbackInfoReturnable<Experiment009BossEntity.Exp9Phase> cb){
        if(TwilightFinalEncounter.isFinal(changed_extra$self()))
            cb.setReturnValue(TwilightFinalEncounter.phase(changed_extra$self()));
    }

    /**
     * In the final encounter both teleport methods are replaced by teleportNear toward the target;
     * require=1 makes loading fail unless at least one of them is injected.
     */
    @Inject(method={"teleport","teleportToTarget"},at=@At("HEAD"),cancellable=true,require=1)
    private void changed_extra$safeCastleTeleport(LivingEntity target,CallbackInfo cb){
        if(!TwilightFinalEncounter.isFinal(changed_extra$self()))return;
        TwilightFinalBossMovement.teleportNear(changed_extra$self(),target);
        cb.cancel();
    }

    /**
     * Tags each thunder entity with this boss before adding it, and returns the add result
     * unchanged.
     */
    @Redirect(method={"spawnThunderBolt","spawnVisualThunderBolt"},
            at=@At(value="INVOKE",target="Lnet/minecraft/world/level/Level;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z",
                    remap=true))
    private boolean changed_extra$tagThunder(Level level,Entity attack){
        TwilightFinalEncounter.markAttack(attack,changed_extra$self());
        return level.m_7967_(attack);
    }

    /**
     * The static circle method has no instance, so the owner argument serves as the tag; require=0
     * lets loading continue when no injection point matches.
     */
    @Redirect(method="spawnThunderCircle(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/core/BlockPos;FI)V",
            at=@At(value="INVOKE",target="Lnet/minecraft/server/level/ServerLevel;addFreshEntity(Lnet/minecraft/world/entity/Entity;)Z",
                    remap=true),require=0)
    private static boolean changed_extra$tagThunderCircle(ServerLevel level,Entity attack,LivingEntity owner,
                                                           ServerLevel world,BlockPos center,float radius,int count){
        TwilightFinalEncounter.markAttack(attack,owner);
        return level.m_7967_(attack);
    }

    /**
     * Keeps the boss from despawning in peaceful during the final encounter.
     */
    @Inject(method="shouldDespawnInPeaceful",at=@At("HEAD"),cancellable=true,remap=true)
    private void changed_extra$keepEncounterInPeaceful(CallbackInfoReturnable<Boolean> cb){
        if(TwilightFinalEncounter.isFinal(changed_extra$self()))cb.setReturnValue(false);
    }

    /**
     * The health ratio used inside baseTick comes from addonRatio during the final encounter,
     * otherwise from computeHealthRatio.
     */
    @Redirect(method="baseTick",
            at=@At(value="INVOKE",target="Lnet/foxyas/changedaddon/entity/bosses/Experiment009BossEntity;computeHealthRatio()F",
                    remap=false),remap=true)private float changed_extra$nativeRatio(Experiment009BossEntity self){
        return TwilightFinalEncounter.isFinal(self)?TwilightFinalEncounter.addonRatio(self):self.computeHealthRatio();
    }

    /**
     * Runs after baseTick with movement first, then the encounter tick, then the bar, so the bar
     * shows the stage just updated.
     */
    @Inject(method="baseTick",at=@At("RETURN"),remap=true)private void changed_extra$tickEncounter(CallbackInfo cb){
        TwilightFinalBossMovement.tick(changed_extra$self());
        TwilightFinalEncounter.tick(changed_extra$self());changed_extra$updateBar();
    }

    @Inject(method="customServerAiStep",at=@At("RETURN"),remap=true)
    private void changed_extra$showFullEncounterBar(CallbackInfo cb){changed_extra$updateBar();}

    @Unique private void changed_extra$updateBar(){
        Experiment009BossEntity boss=changed_extra$self();
        // Skipped when the level's f_46443_ flag is set or the boss is outside the final
        // encounter.
        if(boss.m_9236_().f_46443_||!TwilightFinalEncounter.isFinal(boss))return;
        bossInfo.m_142711_(boss.m_21223_()/boss.m_21233_());
        bossInfo.m_5648_(BossEvent.BossBarOverlay.PROGRESS);
        // Purple while locked and blue otherwise, with the locked or stage translation key to
        // match.
        bossInfo.m_6451_(TwilightFinalEncounter.locked(boss)?BossEvent.BossBarColor.PURPLE:
                BossEvent.BossBarColor.BLUE);
        // The stage is shown one-based: stored stage 0 displays as 1.
        bossInfo.m_6456_(Component.m_237110_(TwilightFinalEncounter.locked(boss)?
                        "boss.changed_extra.twilight009.locked":"boss.changed_extra.twilight009.stage",
                boss.m_5446_(),TwilightFinalEncounter.stage(boss)+1));
    }
}
