/*
 * Tracks which upgrade blocks sit inside one fission reactor and applies their effects on the
 * server each tick. beforeTick must run first each tick. It records upgrade block positions from
 * the reactor's locations once, then recounts installed upgrades by type. It also lets
 * water-source block entities feed the reactor, hands the thermoelectric modules to the shared
 * thermal state and may shut the reactor down under SCRAM. cool and burn then read those counts
 * through the multiplier methods to scale water use, heat output, fuel use and fuel return.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.Coord4D;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.attribute.GasAttributes;
import mekanism.api.radiation.IRadiationManager;
import mekanism.common.registries.MekanismGases;
import mekanism.common.util.HeatUtils;
import mekanism.generators.common.config.MekanismGeneratorsConfig;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/**
 * Server-side per-tick upgrade state of a fission reactor. Upgrade block positions
 * are discovered on the first tick; cooling and fuel burning apply the upgrade
 * bonuses, and the thermoelectric modules are collected for the thermal state.
 */
public final class FissionUpgradeState {

    /**
     * Filled once by the first scan and never pruned; a position whose block is no longer an
     * upgrade is skipped by the instanceof check in beforeTick.
     */
    private final List<BlockPos> positions = new ArrayList<>();
    /**
     * Per-type upgrade counts, rebuilt every tick; a missing key reads as zero through count.
     */
    private final EnumMap<FissionUpgrade, Integer> installed = new EnumMap<>(FissionUpgrade.class);
    /**
     * Once set, the positions found on the first call are the only ones checked for the life of
     * this object.
     */
    private boolean discovered;
    /**
     * Owned here; beforeTick replaces its module list each tick.
     */
    private final FissionThermalState thermal = new FissionThermalState();

    public FissionThermalState thermal() {
        return this.thermal;
    }

    /** Call at the start of each server tick. */
    public void beforeTick(FissionReactorMultiblockData reactor, Level level) {
        if (!this.discovered) {
            for (BlockPos pos : reactor.locations) {
                if (level.m_46805_(pos) && level.m_8055_(pos).m_60734_() instanceof FissionUpgradeBlock) {
                    this.positions.add(pos.m_7949_());
                }
            }
            this.discovered = true;
        }
        // Cleared so that only blocks present this tick count, and a removed upgrade stops
        // applying at once.
        this.installed.clear();
        List<FissionThermoelectricBlockEntity> modules = new ArrayList<>();
        for (BlockPos pos : this.positions) {
            if (!level.m_46805_(pos)) {
                continue;
            }
            if (level.m_8055_(pos).m_60734_() instanceof FissionUpgradeBlock block) {
                // Duplicates add up: two COOLING blocks give count 2.
                this.installed.merge(block.upgrade, 1, Integer::sum);
                // Water sources feed the fluid tank during this scan, before the SCRAM check below
                // reads it.
                if (level.m_7702_(pos) instanceof ReactorWaterSource source) {
                    source.supplyWater(reactor);
                }
                if (level.m_7702_(pos) instanceof FissionThermoelectricBlockEntity module) {
                    modules.add(module);
                }
            }
        }
        // A fresh list each tick, so modules removed since the last tick drop out.
        this.thermal.setModules(modules);
        // Scram upgrade: shut down when the water would run out within 200 ticks.
        if (this.has(FissionUpgrade.SCRAM) && reactor.isActive() && reactor.gasCoolantTank.isEmpty()) {
            double waterPerTick = predictedWaterPerTick(reactor);
            // Applies only to water cooling, since the gas tank must be empty. Example: 1000 water
            // at 10 per tick lasts 100 ticks, which is under 200, so the reactor stops. A
            // prediction of zero never triggers.
            if (waterPerTick > 0.0 && reactor.fluidCoolantTank.getFluidAmount() / waterPerTick < 200.0) {
                reactor.setActive(false);
            }
        }
    }

    public int count(FissionUpgrade upgrade) {
        return this.installed.getOrDefault(upgrade, 0);
    }

    public boolean has(FissionUpgrade upgrade) {
        return this.count(upgrade) > 0;
    }

    public double outputMultiplier() {
        // Example: two PROCESSOR_X with OUTPUT_BONUS 0.25 give 1.5.
        return 1.0 + this.count(FissionUpgrade.PROCESSOR_X) * FissionConfig.OUTPUT_BONUS.get();
    }

    public double fuelUsage() {
        // Example: two PROCESSOR_X with FUEL_EFFICIENCY 0.5 give 1/2 = 0.5; with none it is 1.0.
        return 1.0 / (1.0 + this.count(FissionUpgrade.PROCESSOR_X) * FissionConfig.FUEL_EFFICIENCY.get());
    }

    public double returnChance() {
        // Capped at 1: three PROCESSOR_Y at 0.4 each give 1.2, which becomes 1.0.
        return Math.min(1.0, this.count(FissionUpgrade.PROCESSOR_Y) * FissionConfig.RETURN_CHANCE.get());
    }

    public double predictedWaterPerTick(FissionReactorMultiblockData reactor) {
        // Assumes the reactor burns at its rate limit, capped by the maximum burn rate.
        double burn = Math.min(reactor.rateLimit, reactor.getMaxBurnRate());
        double heat = burn * this.outputMultiplier() * MekanismGeneratorsConfig.generators.energyPerFissionFuel.get().doubleValue();
        double cooled = Math.max(0.0, reactor.getBoilEfficiency()
              * (reactor.heatCapacitor.getTemperature() - HeatUtils.BASE_BOIL_TEMP)
              * reactor.heatCapacitor.getHeatCapacity() * 0.5);
        // Takes the larger of the last real boil rate and the steam needed for either the expected
        // fuel heat or the present excess heat.
        double steam = Math.max(reactor.lastBoilRate, Math.max(heat, cooled)
              * HeatUtils.getSteamEnergyEfficiency() / HeatUtils.getWaterThermalEnthalpy());
        // Rounds up so a fractional need counts as a whole unit of water.
        return steam <= 0.0 ? 0.0 : Math.ceil(steam * this.waterUsage());
    }

    /** Water multiplier for cooling and backstop prediction. */
    public double waterUsage() {
        // Example: one COOLING upgrade at efficiency 1.0 gives 0.5, so each unit of steam costs
        // half a unit of water.
        return 1.0 / (1.0 + this.count(FissionUpgrade.COOLING) * FissionConfig.COOLING_EFFICIENCY.get());
    }

    /** Boils coolant water into steam, with water use reduced by the cooling upgrades. */
    public void cool(FissionReactorMultiblockData reactor) {
        double heat = reactor.getBoilEfficiency() * (reactor.heatCapacitor.getTemperature() - HeatUtils.BASE_BOIL_TEMP)
              * reactor.heatCapacitor.getHeatCapacity() * 0.5;
        double steamDemand = Math.max(0.0, heat * HeatUtils.getSteamEnergyEfficiency()
              / HeatUtils.getWaterThermalEnthalpy());
        // Steam is limited by demand and by how much steam the tank's water can make: 100 water at
        // usage 0.5 supports 200 steam. The cast truncates.
        long steam = (long) Math.min(steamDemand,
              Math.floor(reactor.fluidCoolantTank.getFluidAmount() / this.waterUsage()));
        // Recorded even when zero, so predictedWaterPerTick sees the current rate.
        reactor.lastBoilRate = steam;
        if (steam <= 0) {
            return;
        }
        // Water is rounded up but never exceeds the tank: steam 3 at usage 0.5 needs 1.5, which
        // becomes 2.
        int used = (int) Math.min(reactor.fluidCoolantTank.getFluidAmount(),
              Math.ceil(steam * this.waterUsage()));
        reactor.fluidCoolantTank.shrinkStack(used, Action.EXECUTE);
        reactor.heatedCoolantTank.insert(MekanismGases.STEAM.getStack(steam), Action.EXECUTE, AutomationType.INTERNAL);
        // Heat removed follows the steam made, not the water used, so cooling upgrades give the
        // same cooling for less water.
        reactor.heatCapacitor.handleHeat(-steam * HeatUtils.getWaterThermalEnthalpy()
              / HeatUtils.getSteamEnergyEfficiency());
    }

    /** Burns fuel with the processor upgrades applied and produces heat and waste. */
    public void burn(FissionReactorMultiblockData reactor, Level level) {
        double usage = this.fuelUsage();
        double output = this.outputMultiplier();
        // burnRemaining carries the fractional fuel left over from earlier ticks.
        double available = reactor.fuelTank.getStored() + reactor.burnRemaining;
        // Burn is also capped by how much burning the fuel can pay for: 10 fuel at usage 0.5
        // allows a base burn of up to 20.
        double baseBurn = Math.min(Math.min(reactor.rateLimit, reactor.getMaxBurnRate()),
              available / usage);
        double consumed = baseBurn * usage;
        double remaining = Math.max(0.0, available - consumed);
        // A successful roll refunds all fuel consumed this tick.
        if (consumed > 0.0 && this.has(FissionUpgrade.PROCESSOR_Y)
              && level.f_46441_.m_188500_() < this.returnChance()) {
            remaining += consumed;
        }
        // The cap keeps a refund from raising fuel above the starting total.
        remaining = Math.min(remaining, available);
        reactor.fuelTank.setStack(MekanismGases.FISSILE_FUEL.getStack((long) remaining));
        // The whole part goes to the tank and the fraction carries over: 7.6 stores 7 and keeps
        // 0.6.
        reactor.burnRemaining = remaining % 1;

        // Heat and waste scale with the output multiplier, while fuel consumption does not.
        double effectiveBurn = baseBurn * output;
        reactor.lastBurnRate = effectiveBurn;
        reactor.heatCapacitor.handleHeat(effectiveBurn
              * MekanismGeneratorsConfig.generators.energyPerFissionFuel.get().doubleValue());
        reactor.partialWaste += effectiveBurn;
        // Fractions accumulate: 0.4 carried plus 1.8 gives 2 waste inserted and 0.2 kept.
        long waste = (long) reactor.partialWaste;
        reactor.partialWaste %= 1;
        if (waste > 0) {
            GasStack excess = reactor.wasteTank.insert(MekanismGases.NUCLEAR_WASTE.getStack(waste),
                  Action.EXECUTE, AutomationType.INTERNAL);
            // Waste that does not fit in the tank is released as radiation at the reactor's
            // centre, but only when radiation is enabled.
            if (!excess.isEmpty() && IRadiationManager.INSTANCE.isRadiationEnabled()) {
                excess.ifAttributePresent(GasAttributes.Radiation.class,
                      radiation -> IRadiationManager.INSTANCE.radiate(new Coord4D(reactor.getBounds().getCenter(), level),
                            excess.getAmount() * radiation.getRadioactivity()));
            }
        }
        reactor.markDirty();
    }
}
