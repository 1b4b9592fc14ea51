// Stand-in for Mekanism Generators: a fission reactor: its tanks and heat, and a plain tick that boils water with
// the heat above boiling, burns fuel into heat and waste while active, loses heat to the surroundings and takes
// damage above 1200 K, melting down at 100 %.
package mekanism.generators.common.content.fission;

import java.util.LinkedHashSet;
import java.util.Set;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.Coord4D;
import mekanism.api.radiation.IRadiationManager;
import mekanism.common.capabilities.chemical.BasicGasTank;
import mekanism.common.capabilities.fluid.BasicFluidTank;
import mekanism.common.capabilities.heat.BasicHeatCapacitor;
import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.registries.MekanismGases;
import mekanism.common.util.HeatUtils;
import mekanism.generators.common.config.MekanismGeneratorsConfig;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class FissionReactorMultiblockData {
    /** Heat capacity of each casing block, J/K. */
    public static final double CASING_HEAT_CAPACITY = 1000;
    public final Set<BlockPos> locations = new LinkedHashSet<>();
    public final BasicFluidTank fluidCoolantTank = new BasicFluidTank(() -> volume() * 100_000);
    public final BasicGasTank gasCoolantTank = new BasicGasTank(() -> volume() * 100_000L);
    public final BasicGasTank heatedCoolantTank = new BasicGasTank(() -> volume() * 1_000_000L);
    public final BasicGasTank fuelTank = new BasicGasTank(() -> this.assemblies * 8_000L);
    public final BasicGasTank wasteTank = new BasicGasTank(() -> this.assemblies * 8_000L);
    public final BasicHeatCapacitor heatCapacitor = new BasicHeatCapacitor();
    /** The temperature around the reactor, K. */
    public double biomeAmbientTemp = 300;
    public double rateLimit = 0.1;
    public double burnRemaining;
    public double partialWaste;
    public double lastBurnRate;
    public long lastBoilRate;
    public double reactorDamage;
    /** The temperature lost to the surroundings in the last tick, K. */
    public double lastEnvironmentLoss;
    public int surfaceArea;
    private VoxelCuboid bounds;
    private int assemblies;
    private boolean formed;
    private boolean active;

    public FissionReactorMultiblockData(TileEntityFissionReactorCasing tile) {
    }

    private int volume() {
        return bounds == null ? 0 : bounds.getVolume();
    }

    public void setShape(VoxelCuboid shape) {
        bounds = shape;
    }

    public VoxelCuboid getBounds() {
        return bounds;
    }

    public boolean isPositionOutsideBounds(BlockPos pos) {
        return bounds == null || !bounds.contains(pos);
    }

    public void setAssemblies(int assemblies) {
        this.assemblies = assemblies;
    }

    public void setFormedForce(boolean formed) {
        this.formed = formed;
    }

    public boolean isFormed() {
        return formed;
    }

    /** A new reactor holds the heat of its casings at the ambient temperature. */
    public void onCreated(Level level) {
        heatCapacitor.setHeatCapacity(CASING_HEAT_CAPACITY * locations.size(), false);
        heatCapacitor.setHeat(heatCapacitor.getHeatCapacity() * biomeAmbientTemp);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** One mB/t of fuel for each fuel assembly. */
    public double getMaxBurnRate() {
        return assemblies;
    }

    /** The share of the heat above boiling that the coolant takes; every reactor here boils at full efficiency. */
    public double getBoilEfficiency() {
        return 1;
    }

    /**
     * Does nothing here, whereas Mekanism marks the multiblock as needing to be saved.
     */
    public void markDirty() {
    }

    public boolean tick(Level level) {
        handleCoolant();
        if (isActive()) {
            burnFuel(level);
        } else {
            lastBurnRate = 0;
        }
        // The surroundings take 1 J/t per kelvin above ambient for each face block.
        lastEnvironmentLoss = Math.max(0, heatCapacitor.getTemperature() - biomeAmbientTemp) * surfaceArea / heatCapacitor.getHeatCapacity();
        heatCapacitor.handleHeat(-lastEnvironmentLoss * heatCapacitor.getHeatCapacity());
        heatCapacitor.update();
        // Each 100 K above 1200 K costs 1 % of damage a tick.
        reactorDamage += Math.max(0, heatCapacitor.getTemperature() - 1200) / 100;
        if (reactorDamage >= 100) {
            meltdownHappened(level);
            reactorDamage = 0;
        }
        return true;
    }

    /** Boils water into steam with half the heat above boiling, as far as the water lasts (sodium is not modelled). */
    private void handleCoolant() {
        double heat = getBoilEfficiency() * (heatCapacitor.getTemperature() - HeatUtils.BASE_BOIL_TEMP) * heatCapacitor.getHeatCapacity() * 0.5;
        long steam = (long) Math.min(Math.max(0, heat * HeatUtils.getSteamEnergyEfficiency() / HeatUtils.getWaterThermalEnthalpy()),
                fluidCoolantTank.getFluidAmount());
        lastBoilRate = steam;
        if (steam > 0) {
            fluidCoolantTank.shrinkStack((int) steam, Action.EXECUTE);
            heatedCoolantTank.insert(MekanismGases.STEAM.getStack(steam), Action.EXECUTE, AutomationType.INTERNAL);
            heatCapacitor.handleHeat(-steam * HeatUtils.getWaterThermalEnthalpy() / HeatUtils.getSteamEnergyEfficiency());
        }
    }

    /** Burns up to the rate limit of the fuel (whole mB in the tank, the fraction carried) into heat and waste. */
    private void burnFuel(Level level) {
        double available = fuelTank.getStored() + burnRemaining;
        double burn = Math.min(Math.min(rateLimit, getMaxBurnRate()), available);
        fuelTank.setStack(MekanismGases.FISSILE_FUEL.getStack((long) (available - burn)));
        burnRemaining = (available - burn) % 1;
        lastBurnRate = burn;
        heatCapacitor.handleHeat(burn * MekanismGeneratorsConfig.generators.energyPerFissionFuel.get().doubleValue());
        partialWaste += burn;
        wasteTank.insert(MekanismGases.NUCLEAR_WASTE.getStack((long) partialWaste), Action.EXECUTE, AutomationType.INTERNAL);
        partialWaste %= 1;
    }

    /** A meltdown radiates the reactor's waste at its centre (there are no explosions here). */
    public void meltdownHappened(Level level) {
        if (IRadiationManager.INSTANCE.isRadiationEnabled() && bounds != null) {
            IRadiationManager.INSTANCE.radiate(new Coord4D(bounds.getCenter(), level), wasteTank.getStored() * 0.01);
        }
    }
}
