/*
 * Exercises the ME water port of the fission reactor against a real AE2 grid, in three steps that
 * must run in order. prepare places a powered AE2 energy cell beside the port. verify then runs
 * one-shot checks on a real fluid cell: fills, energy cost, config reload, water-only extraction,
 * sodium and missing-source cases and save data. It also leaves a creative cell mounted and stores
 * the port, a maximum-size reactor and the energy readings in static fields. tick is then called
 * once per tick and uses that shared state to run a 200-tick throughput test and the power-loss
 * and removal checks, returning true when it has finished.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.IGrid;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.networking.IManagedGridNode;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEFluidKey;
import appeng.api.stacks.GenericStack;
import appeng.api.storage.IStorageProvider;
import appeng.api.storage.StorageCells;
import appeng.api.storage.cells.StorageCell;
import appeng.blockentity.networking.EnergyCellBlockEntity;
import appeng.capabilities.Capabilities;
import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;
import appeng.items.contents.CellConfig;

import mekanism.api.Action;
import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.registries.MekanismGases;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.util.LazyOptional;

final class FissionAe2Checks {

    /**
     * Shared from verify to tick; tick dereferences it, so it must not run before verify has
     * finished.
     */
    private static FissionMeInterface throughputPort;

    private static FissionReactorMultiblockData throughputReactor;

    private static IStorageProvider throughputProvider;

    /**
     * Extractable grid energy after the first full fill of the throughput reactor, the baseline
     * for the 200-tick spending check.
     */
    private static double initialEnergy;

    /**
     * Grid idle usage scaled by AE2's configured power multiplier, so it matches what a tick of
     * idle draw removes from storage.
     */
    private static double idleCost;

    private static int throughputTicks;

    /**
     * Water drained from the throughput reactor each tick; over 200 ticks this moves 200 ×
     * 38,400,000 = 7,680,000,000 mB.
     */
    private static final int WATER_PER_TICK = 38_400_000;

    static void prepare(ServerLevel level, BlockPos port) {
        // Places an ordinary AE2 energy cell on a neighbouring position of the port so the port's
        // grid has finite stored power.
        level.m_46597_(port.m_122024_(), AEBlocks.ENERGY_CELL.block().m_49966_());
        EnergyCellBlockEntity energyCell = (EnergyCellBlockEntity) level.m_7702_(port.m_122024_());
        // Adds 8,000 AE; verify later requires the stored amount to be positive but below the
        // reactor capacity divided by 125.
        energyCell.injectAEPower(8_000, Actionable.MODULATE);
    }

    static void verify(ServerLevel level, FissionReactorMultiblockData reactor,
            BlockPos pos) {
        // The block entity at pos must be a FissionMeInterface, or this cast fails.
        FissionMeInterface port = (FissionMeInterface) level.m_7702_(pos);
        IManagedGridNode node = port.getMainNode();
        FissionRegressionChecks.check(node.isReady() && node.isActive(),
                "Real ME node has power and channel");
        IGrid grid = node.getGrid();
        // Builds a standalone 64k fluid cell inventory from a fresh item stack, so the amounts put
        // into it are known exactly.
        StorageCell cell = StorageCells.getCellInventory(AEItems.FLUID_CELL_64K.stack(),
                null);
        var water = AEFluidKey.of(Fluids.f_76193_);
        var lava = AEFluidKey.of(Fluids.f_76195_);
        var source = IActionSource.ofMachine(port);
        long offered = 30_000_000L;
        // waterStored can be below the amount offered if the cell fills up; the next check
        // requires it to still exceed the reactor's tank capacity.
        long waterStored = cell.insert(water, offered, Actionable.MODULATE, source);
        // Lava is stored next to the water so a later check can show that only water leaves the
        // cell.
        long lavaStored = cell.insert(lava, 10_000L, Actionable.MODULATE, source);
        FissionRegressionChecks.check(waterStored > reactor.fluidCoolantTank.getCapacity(),
                "Real fluid cell stores more than reactor capacity");
        // Mounts the cell as grid storage; the same provider object is removed and re-added below
        // to toggle the source.
        IStorageProvider provider = mounts -> mounts.mount(cell);
        grid.getStorageService().addGlobalStorageProvider(provider);
        // The reactor is switched off and its tank emptied, so the single supplyWater call must
        // raise the tank from zero to exactly capacity.
        reactor.setActive(false);
        reactor.fluidCoolantTank.setEmpty();
        int capacity = reactor.fluidCoolantTank.getCapacity();
        double energyBefore = grid.getEnergyService().extractAEPower(1_000_000_000,
                Actionable.SIMULATE, PowerMultiplier.ONE);
        // For example, a 1,000,000 mB tank sets the limit at 8,000 AE, so a fill costing one AE
        // per 125 mB could not be paid from this cell.
        FissionRegressionChecks.check(energyBefore > 0 && energyBefore < capacity / 125.0,
                "Finite ordinary energy cell cannot afford the old per-volume "
                        + "extraction charge");
        port.supplyWater(reactor);
        FissionRegressionChecks.check(
                reactor.fluidCoolantTank.getFluidAmount() == capacity,
                "ME fills entire tank in one call without pipe/export-bus rate cap");
        FissionRegressionChecks.check(grid.getEnergyService().extractAEPower(
                1_000_000_000, Actionable.SIMULATE, PowerMultiplier.ONE)
                == energyBefore, "Water extraction adds no per-volume AE energy charge");
        // The idle setting is raised by 8 and supplyWater must make the existing interface pick up
        // the change; finally restores the setting and calls supplyWater again so the grid returns
        // to the original draw even if the check throws.
        double oldSetting = FissionConfig.ME_IDLE_POWER.get();
        double oldIdle = grid.getEnergyService().getIdlePowerUsage();
        try {
            FissionConfig.ME_IDLE_POWER.set(oldSetting + 8);
            port.supplyWater(reactor);
            FissionRegressionChecks.check(Math.abs(grid.getEnergyService()
                    .getIdlePowerUsage() - oldIdle - 8) < 1.0e-7,
                    "Existing ME interface applies changed fixed power configuration");
        } finally {
            FissionConfig.ME_IDLE_POWER.set(oldSetting);
            port.supplyWater(reactor);
        }
        FissionRegressionChecks.check(cell.extract(water, Long.MAX_VALUE,
                        Actionable.SIMULATE, source) == waterStored - capacity,
                "ME source and reactor water balance exactly");
        FissionRegressionChecks.check(cell.extract(lava, Long.MAX_VALUE,
                        Actionable.SIMULATE, source) == lavaStored,
                "Only water is extracted");
        // With the tank already full, another call must leave the cell at waterStored minus
        // capacity.
        port.supplyWater(reactor);
        FissionRegressionChecks.check(cell.extract(water, Long.MAX_VALUE,
                        Actionable.SIMULATE, source) == waterStored - capacity,
                "Full reactor makes no extra extraction");
        reactor.fluidCoolantTank.setEmpty();
        // With sodium in the gas coolant tank, supplyWater must leave the water tank empty.
        reactor.gasCoolantTank.setStack(MekanismGases.SODIUM.getStack(1000));
        port.supplyWater(reactor);
        FissionRegressionChecks.check(reactor.fluidCoolantTank.isEmpty(),
                "ME water cannot mix into sodium cooling");
        reactor.gasCoolantTank.setEmpty();
        grid.getStorageService().removeGlobalStorageProvider(provider);
        port.supplyWater(reactor);
        FissionRegressionChecks.check(reactor.fluidCoolantTank.isEmpty(),
                "Unavailable ME water cannot be created");
        grid.getStorageService().addGlobalStorageProvider(provider);
        // The heat, fuel, rate limit and active flag are set so that one reactor tick burns fuel
        // only if the port supplied water during that tick.
        reactor.heatCapacitor.setHeat(300.0 * reactor.heatCapacitor.getHeatCapacity());
        reactor.fuelTank.setStack(MekanismGases.FISSILE_FUEL.getStack(100));
        reactor.rateLimit = 0.01D;
        reactor.setActive(true);
        reactor.tick(level);
        FissionRegressionChecks.check(reactor.isActive() && reactor.lastBurnRate > 0
                        && reactor.fluidCoolantTank.getFluidAmount() > 0,
                "Tick pulls ME water before dry-start SCRAM and fuel burn");
        reactor.setActive(false);
        // The reactor tick has drawn more water, so whatever remains in the cell is the limited
        // supply for the next fill; the tank must then gain min(scarce, capacity) and the cell
        // keep the rest.
        long scarce = cell.extract(water, Long.MAX_VALUE, Actionable.SIMULATE, source);
        reactor.fluidCoolantTank.setEmpty();
        port.supplyWater(reactor);
        FissionRegressionChecks.check(reactor.fluidCoolantTank.getFluidAmount()
                == Math.min(scarce, capacity), "Scarce ME water transfers exactly the "
                        + "available amount");
        long remaining = cell.extract(water, Long.MAX_VALUE, Actionable.SIMULATE, source);
        FissionRegressionChecks.check(remaining + reactor.fluidCoolantTank.getFluidAmount()
                        == scarce, "Scarce source remains conserved");
        grid.getStorageService().removeGlobalStorageProvider(provider);
        // The tag the block entity returns here must contain the FissionMeNode key.
        CompoundTag tag = port.m_187480_();
        FissionRegressionChecks.check(tag.m_128441_("FissionMeNode"),
                "ME node identity saved with block entity");

        throughputPort = port;
        // A fresh reactor whose shape spans pos to pos plus 17 on each axis; formed forcibly, its
        // tank holds 583,200,000 mB when full.
        throughputReactor = new FissionReactorMultiblockData(port);
        throughputReactor.setShape(new VoxelCuboid(pos, pos.m_7918_(17, 17, 17)));
        throughputReactor.setFormedForce(true);
        var creativeStack = AEItems.FLUID_CELL_CREATIVE.stack();
        // Slot 0 of the creative cell's config is set to water, which the full fill at the next
        // check depends on.
        CellConfig.create(creativeStack).setStack(0, new GenericStack(water, 0L));
        StorageCell creativeWater = StorageCells.getCellInventory(creativeStack, null);
        throughputProvider = mounts -> mounts.mount(creativeWater);
        grid.getStorageService().addGlobalStorageProvider(throughputProvider);
        port.supplyWater(throughputReactor);
        FissionRegressionChecks.check(
                throughputReactor.fluidCoolantTank.getFluidAmount() == 583_200_000,
                "Finite AE energy fills a maximum-size receiver from a real creative "
                        + "fluid cell");
        // Taken after the first fill so the 200-tick test measures only the ticks that follow.
        initialEnergy = grid.getEnergyService().extractAEPower(1_000_000_000,
                Actionable.SIMULATE, PowerMultiplier.ONE);
        idleCost = grid.getEnergyService().getIdlePowerUsage() * PowerMultiplier.CONFIG.multiplier;
        throughputTicks = 0;
    }

    /**
     * Returns false while the test is still running and true once every check has passed.
     */
    static boolean tick() {
        FissionMeInterface port = throughputPort;
        IManagedGridNode node = port.getMainNode();
        IGrid grid = node.getGrid();
        throughputTicks++;
        if (throughputTicks <= 200) {
            // Each tick drains 38,400,000 mB and requires supplyWater to bring the tank back to
            // full, so the port must move that rate without a rate cap.
            throughputReactor.fluidCoolantTank.shrinkStack(WATER_PER_TICK,
                    Action.EXECUTE);
            port.supplyWater(throughputReactor);
            FissionRegressionChecks.check(
                    throughputReactor.fluidCoolantTank.getFluidAmount() == 583_200_000,
                    "Sustained 38,400,000 mB/t with finite AE energy, tick "
                            + throughputTicks);
            if (throughputTicks == 200) {
                double energyAfter = grid.getEnergyService().extractAEPower(
                        1_000_000_000, Actionable.SIMULATE, PowerMultiplier.ONE);
                double spent = initialEnergy - energyAfter;
                // Spending must match 200 ticks of idle draw within a slack of two ticks' worth,
                // plus a tiny floating-point margin.
                FissionRegressionChecks.check(Math.abs(spent - 200 * idleCost)
                                <= 2 * idleCost + 1.0e-7,
                        "200 real ticks pay only fixed network idle power while "
                                + "moving 7,680,000,000 mB");
                // Draining all remaining grid energy and emptying the tank sets up the power-loss
                // check.
                grid.getEnergyService().extractAEPower(1_000_000_000,
                        Actionable.MODULATE, PowerMultiplier.ONE);
                throughputReactor.fluidCoolantTank.setEmpty();
            }
            return false;
        }
        // Ticks 201 to 204 do nothing, giving the grid time to see the empty energy cell before
        // the node is checked at tick 205.
        if (throughputTicks < 205) {
            return false;
        }
        FissionRegressionChecks.check(!node.isActive(),
                "Empty ordinary energy cell leaves ME interface inactive");
        port.supplyWater(throughputReactor);
        FissionRegressionChecks.check(throughputReactor.fluidCoolantTank.isEmpty(),
                "Unpowered interface cannot draw even creative water");
        grid.getStorageService().removeGlobalStorageProvider(throughputProvider);
        // The capability handle is taken before the removal call so its presence can be checked
        // again afterwards.
        LazyOptional<IInWorldGridNodeHost> host = port.getCapability(
                Capabilities.IN_WORLD_GRID_NODE_HOST, null);
        FissionRegressionChecks.check(host.isPresent(), "ME grid host capability exposed");
        // After this call the checks expect the node to be not ready, no water drawn and the
        // capability handle no longer present.
        port.m_7651_();
        port.supplyWater(throughputReactor);
        FissionRegressionChecks.check(!node.isReady()
                        && throughputReactor.fluidCoolantTank.isEmpty(),
                "Removed interface disconnects and cannot extract water");
        FissionRegressionChecks.check(!host.isPresent(),
                "Removed interface invalidates grid host capability");
        return true;
    }

    private FissionAe2Checks() {
    }
}
