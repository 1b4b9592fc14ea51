/*
 * Takes over the Twilight Forest final boss spawner so it spawns through TwilightFinalBossCompat
 * rather than its own logic.
 */
package github.com.gengyoubo.CE.LP.mixins;

import github.com.gengyoubo.CE.compat.twilight.TwilightFinalBossCompat;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ServerLevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import twilightforest.block.entity.spawner.FinalBossSpawnerBlockEntity;

@Mixin(value=FinalBossSpawnerBlockEntity.class,remap=false)
public abstract class TwilightFinalBossSpawnerMixin{
    /**
     * Always cancels the original spawnMyBoss at its head and returns whatever
     * TwilightFinalBossCompat.spawn reports for the spawner's m_58899_ position.
     */
    @Inject(method="spawnMyBoss",at=@At("HEAD"),cancellable=true)
    private void changed_extra$spawnExperiment009(ServerLevelAccessor world,
                                                   CallbackInfoReturnable<Boolean> cb){
        BlockPos pos=((FinalBossSpawnerBlockEntity)(Object)this).m_58899_();
        cb.setReturnValue(TwilightFinalBossCompat.spawn(world,pos));
    }
}
