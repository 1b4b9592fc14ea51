/*
 * Tracks one reactor's thermoelectric modules and, at most once per game tick, converts reactor
 * heat into module energy. beforeCoolant keeps an exponentially smoothed temperature-rise rate and
 * fuses all intact modules once ThermoelectricModel.mustFuse holds. Otherwise it plans each
 * module's transfer, scales the plans to the heat above the floor and removes only the heat
 * modules actually used. checkFuses fuses the stored list on limits; meltdown instead scans the
 * reactor's locations.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.util.ArrayList;
import java.util.List;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class FissionThermalState {
    /**
     * Held as an immutable copy; empty until setModules is called.
     */
    private List<FissionThermoelectricBlockEntity> modules = List.of();
    /**
     * Sentinel for "never run"; it disables the smoothing on the first call.
     */
    private long lastTick = Long.MIN_VALUE;
    private double previousTemperature;
    private double risingKelvinPerSecond;

    public void setModules(List<FissionThermoelectricBlockEntity> modules) {
        // Copying means later changes to the caller's list do not affect this state.
        this.modules = List.copyOf(modules);
    }

    public int intactCount() {
        // Counts modules for which m_58901_() is false and that are not fused; fusedCount counts
        // the fused remainder among those.
        return (int) modules.stream().filter(module -> !module.m_58901_() && !module.isFused()).count();
    }

    public int fusedCount() {
        return (int) modules.stream().filter(module -> !module.m_58901_() && module.isFused()).count();
    }

    /// Moves reactor heat into the intact thermoelectric modules, at most once per game tick,
    /// and never below the ambient/450 K floor.
    public void beforeCoolant(FissionReactorMultiblockData reactor, Level world, double ambient) {
        // lastTick equal to the current game time means this tick was already handled, which gives
        // the once-per-tick rule.
        if (!reactor.isFormed() || world.f_46443_ || lastTick == world.m_46467_()) return;
        // Only modules attached to this reactor take part, so modules from another multiblock are
        // skipped.
        List<FissionThermoelectricBlockEntity> intact = modules.stream()
                .filter(module -> !module.m_58901_() && module.getMultiblock() == reactor && !module.isFused())
                .toList();
        if (intact.isEmpty()) return;

        reactor.heatCapacitor.update();
        double temperature = reactor.heatCapacitor.getTemperature();
        double stored = reactor.heatCapacitor.getHeat();
        // Non-finite readings skip the tick without updating lastTick or the smoothed rate.
        if (!Double.isFinite(temperature) || !Double.isFinite(stored)) return;
        long tick = world.m_46467_();
        // Only consecutive ticks update the rate: the instant rate is the temperature change times
        // 20, blended by 1-e^-0.05 ≈ 0.0488, so from 0 an instant 100 K/s gives about 4.88. Any
        // gap resets it to 0.
        if (lastTick != Long.MIN_VALUE && tick == lastTick + 1) {
            double instant = (temperature - previousTemperature) * 20.0D;
            risingKelvinPerSecond += (instant - risingKelvinPerSecond) * (1.0D - Math.exp(-0.05D));
        } else {
            risingKelvinPerSecond = 0.0D;
        }
        lastTick = tick;
        previousTemperature = temperature;

        // Fusing happens before any transfer, so that tick removes no heat.
        if (ThermoelectricModel.mustFuse(temperature, reactor.reactorDamage)) {
            intact.forEach(FissionThermoelectricBlockEntity::fuse);
            return;
        }
        double maximum = FissionConfig.THERMO_MAX_HEAT.get();
        double request = ThermoelectricModel.request(temperature, risingKelvinPerSecond, maximum);
        double efficiency = ThermoelectricModel.efficiency(temperature, ambient,
                FissionConfig.THERMO_EFFICIENCY.get());
        ArrayList<ThermoelectricModel.Transfer> plans = new ArrayList<>(intact.size());
        double requested = 0.0D;
        for (FissionThermoelectricBlockEntity module : intact) {
            ThermoelectricModel.Transfer plan = ThermoelectricModel.plan(
                    request, efficiency, module.energy().neededJoules(), FissionConfig.THERMO_PASSIVE.get());
            plans.add(plan);
            requested += plan.heat();
        }
        // Heat above the floor is stored heat minus capacity times max(ambient,
        // START_TEMPERATURE); for example 5e7 stored at capacity 1e5 with a 450 K floor leaves
        // 5e6.
        double available = Math.max(0.0D,
                stored - reactor.heatCapacitor.getHeatCapacity() * Math.max(ambient, ThermoelectricModel.START_TEMPERATURE));
        double scale = ThermoelectricModel.allocationScale(available, requested);
        double removed = 0.0D;
        for (int index = 0; index < intact.size(); index++) {
            FissionThermoelectricBlockEntity module = intact.get(index);
            ThermoelectricModel.Transfer plan = plans.get(index).scale(scale);
            double generated = module.energy().generate(plan.electricity());
            // Heat taken is capped at the heat behind the generated energy plus passive heat, so a
            // module with a full buffer takes less; at zero efficiency only passive heat moves.
            double converting = efficiency > 0.0D ? generated / efficiency : 0.0D;
            double heat = Math.min(plan.heat(), converting + plan.passiveHeat());
            ThermoelectricModel.Transfer actual = new ThermoelectricModel.Transfer(
                    heat, generated, plan.passiveHeat(), Math.max(0.0D, heat - generated));
            FissionThermoelectricBlockEntity.Status status;
            // The order sets precedence: WARNING wins regardless of output; POWER_LIMITED applies
            // when output falls short of the scaled request by more than 1e-7.
            if (temperature >= ThermoelectricModel.WARNING_TEMPERATURE) {
                status = FissionThermoelectricBlockEntity.Status.WARNING;
            } else if (heat <= 0.0D) {
                status = FissionThermoelectricBlockEntity.Status.IDLE;
            } else if (generated + 1.0e-7D < request * scale * efficiency) {
                status = FissionThermoelectricBlockEntity.Status.POWER_LIMITED;
            } else if (request >= maximum && maximum > 0.0D) {
                status = FissionThermoelectricBlockEntity.Status.SATURATED;
            } else {
                status = FissionThermoelectricBlockEntity.Status.GENERATING;
            }
            module.record(actual, status);
            removed += heat;
        }
        if (removed > 0.0D) {
            // Clamping to available keeps heat from falling below the floor; the reactor is marked
            // dirty only when heat was removed.
            reactor.heatCapacitor.setHeat(stored - Math.min(removed, available));
            reactor.markDirty();
        }
    }

    /// Fuses every module once the reactor's temperature or damage passes the fuse limit.
    public void checkFuses(FissionReactorMultiblockData reactor) {
        // Unlike beforeCoolant, this fuses every stored module, whether or not it is intact or
        // attached to this reactor.
        if (ThermoelectricModel.mustFuse(reactor.heatCapacitor.getTemperature(), reactor.reactorDamage)) {
            modules.forEach(FissionThermoelectricBlockEntity::fuse);
        }
    }

    /**
     * Scans the reactor's locations rather than the stored list, fusing any thermoelectric block
     * entity found at a position for which world.m_46805_ holds.
     */
    public void meltdown(FissionReactorMultiblockData reactor, Level world) {
        for (BlockPos pos : reactor.locations) {
            if (world.m_46805_(pos) && world.m_7702_(pos) instanceof FissionThermoelectricBlockEntity module) {
                module.fuse();
            }
        }
    }
}
