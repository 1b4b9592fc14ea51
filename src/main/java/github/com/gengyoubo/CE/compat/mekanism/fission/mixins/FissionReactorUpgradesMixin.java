/*
 * Hooks Mekanism's fission reactor so that a per-reactor FissionUpgradeState drives cooling and
 * burning. Other code reaches that state through FissionUpgradeAccess. Every hook hands it the
 * reactor itself, plus the tick's level where one is passed.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission.mixins;

import github.com.gengyoubo.CE.compat.mekanism.fission.FissionUpgradeAccess;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionUpgradeState;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Carries the upgrades of each fission reactor: one upgrade state per reactor, run at the start of
 * its tick, the thermoelectric modules before the coolant, the upgraded water boiling and fuel burn
 * in place of the native ones, and the modules' fuses at the end of the tick and on a meltdown.
 */
@Mixin(value = FissionReactorMultiblockData.class, remap = false)
public abstract class FissionReactorUpgradesMixin implements FissionUpgradeAccess {
    @Unique
    private final FissionUpgradeState changed_extra$upgrades = new FissionUpgradeState();

    @Override
    public FissionUpgradeState changed_extra$fissionUpgrades() {
        return changed_extra$upgrades;
    }

    @Unique
    private FissionReactorMultiblockData changed_extra$reactor() {
        // The mixin class is not statically the target type, so the cast goes through Object.
        return (FissionReactorMultiblockData) (Object) this;
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void changed_extra$beforeTick(Level level, CallbackInfoReturnable<Boolean> cir) {
        changed_extra$upgrades.beforeTick(changed_extra$reactor(), level);
    }

    /**
     * Runs just before each handleCoolant call inside tick, with the reactor's biome ambient
     * temperature.
     */
    @Inject(method = "tick", at = @At(value = "INVOKE", target = "Lmekanism/generators/common/content/fission/FissionReactorMultiblockData;handleCoolant()V"))
    private void changed_extra$beforeCoolant(Level level, CallbackInfoReturnable<Boolean> cir) {
        changed_extra$upgrades.thermal().beforeCoolant(changed_extra$reactor(), level, changed_extra$reactor().biomeAmbientTemp);
    }

    /**
     * Runs at every return of tick, so fuses are checked whichever path the tick took.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    private void changed_extra$checkFuses(Level level, CallbackInfoReturnable<Boolean> cir) {
        changed_extra$upgrades.thermal().checkFuses(changed_extra$reactor());
    }

    /** Water boiling goes through the cooling upgrades; a gas coolant (sodium) stays native. */
    @Inject(method = "handleCoolant", at = @At("HEAD"), cancellable = true)
    private void changed_extra$cool(CallbackInfo ci) {
        // The test looks at the gas tank alone: whenever it is empty the native handler is
        // cancelled, even if there is no water either.
        if (changed_extra$reactor().gasCoolantTank.isEmpty()) {
            changed_extra$upgrades.cool(changed_extra$reactor());
            ci.cancel();
        }
    }

    @Inject(method = "burnFuel", at = @At("HEAD"), cancellable = true)
    private void changed_extra$burn(Level level, CallbackInfo ci) {
        // The native burn is always cancelled, so fuel use comes wholly from the upgrade state.
        changed_extra$upgrades.burn(changed_extra$reactor(), level);
        ci.cancel();
    }

    @Inject(method = "meltdownHappened", at = @At("HEAD"))
    private void changed_extra$meltdown(Level level, CallbackInfo ci) {
        // Runs at head, so the modules see the reactor before the native meltdown code runs.
        changed_extra$upgrades.thermal().meltdown(changed_extra$reactor(), level);
    }
}
