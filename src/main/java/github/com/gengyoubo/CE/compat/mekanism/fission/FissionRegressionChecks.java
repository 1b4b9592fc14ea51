/*
 * Runs a one-shot in-world regression suite against a Mekanism fission reactor extended with
 * upgrade casings, then writes a PASS or FAIL report and schedules a final server call. started
 * builds a 5x5x5 casing shell at BASE with one fuel assembly and control rod, places each
 * registered upgrade block into the shell, and records each position in POSITIONS. tick counts
 * END-phase server ticks. On tick 99 it stages thermoelectric checks. On tick 100 it checks the
 * formed reactor and runs recipe, fuel, cooling, SCRAM and persistence checks, most of them on
 * detached reactors built by sample. Later ticks poll the AE2 checks until complete runs. Static
 * fields carry state between the two events, and any throwable goes to finish, which sets done so
 * later ticks do nothing.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import github.com.gengyoubo.CE.changed_extra;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import mekanism.common.lib.math.voxel.VoxelCuboid;
import mekanism.common.registration.impl.BlockRegistryObject;
import mekanism.common.registries.MekanismGases;
import mekanism.generators.common.content.fission.FissionReactorCache;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;
import mekanism.generators.common.registries.GeneratorsBlocks;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class FissionRegressionChecks {
    /**
     * Minimum corner of the reactor cube, and the casing position whose block entity tick,
     * complete and sample cast to the reactor casing.
     */
    private static final BlockPos BASE = new BlockPos(64, 120, 64);
    /**
     * Placed positions per upgrade, in placement order; sample and complete index into these
     * lists, so callers may not ask for more entries than started placed (two, or one for SCRAM
     * and ME_PORT).
     */
    private static final EnumMap<FissionUpgrade, List<BlockPos>> POSITIONS = new EnumMap<>(FissionUpgrade.class);
    private static MinecraftServer server;
    /**
     * Reactor captured on tick 100 so that complete, which may run many ticks later on the AE2
     * path, checks that same instance.
     */
    private static FissionReactorMultiblockData verifiedReactor;
    private static int ticks;
    private static int assertions;
    /**
     * Set by finish; once true, tick ignores every later event.
     */
    private static boolean done;

    /**
     * A failure throws AssertionError, which aborts the current step and reaches the caller's
     * catch, where finish writes a FAIL report; only passes are counted and logged.
     */
    static void check(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
        assertions++;
        changed_extra.LOGGER.info("FISSION PASS: {}", message);
    }

    /**
     * Absolute tolerance of 1e-7; the message carries both values so a failure report shows the
     * mismatch.
     */
    private static void near(double actual, double expected, String message) {
        check(Math.abs(actual - expected) < 1.0e-7, message + " (" + actual + ", expected " + expected + ")");
    }

    public static void started(ServerStartedEvent event) {
        server = event.getServer();
        try {
            // The steps below overwrite blocks in the world, so setup proceeds only when the
            // condition in this message holds.
            check(server.m_7416_() == 0, "No players in disposable test world");
            ServerLevel level = server.m_129783_();
            level.m_8602_(4, 4, true);
            level.m_8602_(3, 4, true);
            // Cells with any coordinate at 0 or 4 form the casing shell; the 3x3x3 interior is
            // cleared to the default state of Blocks.f_50016_.
            for (int x = 0; x < 5; x++) for (int y = 0; y < 5; y++) for (int z = 0; z < 5; z++) {
                boolean shell = x == 0 || x == 4 || y == 0 || y == 4 || z == 0 || z == 4;
                level.m_46597_(BASE.m_7918_(x, y, z),
                        shell ? GeneratorsBlocks.FISSION_REACTOR_CASING.getBlock().m_49966_() : Blocks.f_50016_.m_49966_());
            }
            // One fuel assembly at interior (2,1,2), with the control rod directly above it;
            // sample mirrors this with setAssemblies(1).
            level.m_46597_(BASE.m_7918_(2, 1, 2),
                    GeneratorsBlocks.FISSION_FUEL_ASSEMBLY.getBlock().m_49966_());
            level.m_46597_(BASE.m_7918_(2, 2, 2),
                    GeneratorsBlocks.CONTROL_ROD_ASSEMBLY.getBlock().m_49966_());
            int index = 0;
            for (FissionUpgrade upgrade : FissionUpgrade.values()) {
                if (!FissionCompat.UPGRADES.containsKey(upgrade)) continue;
                // The checks below read two COOLING, PROCESSOR_X and PROCESSOR_Y blocks but only
                // one SCRAM and one ME port, so the counts here must match.
                int count = upgrade == FissionUpgrade.SCRAM || upgrade == FissionUpgrade.ME_PORT ? 1 : 2;
                for (int i = 0; i < count; i++) {
                    // Non-ME upgrades fill the z=0 face row by row: index 0..2 go to x=1..3 at
                    // y=1, 3..5 at y=2, and so on, so index 4 lands at (2,2,0). The ME port sits
                    // on the x=0 face and consumes no index.
                    BlockPos pos = upgrade == FissionUpgrade.ME_PORT ? BASE.m_7918_(0, 2, 2) : BASE.m_7918_(1 + index % 3, 1 + index / 3, 0);
                    level.m_46597_(pos, FissionCompat.UPGRADES.get(upgrade).getBlock().m_49966_());
                    POSITIONS.computeIfAbsent(upgrade, ignored -> new ArrayList<>()).add(pos);
                    if (upgrade != FissionUpgrade.ME_PORT) index++;
                }
            }
            // Relies on the ME port being registered whenever ae2 is loaded, since get(ME_PORT)
            // has an entry only if started placed one.
            if (ModList.get().isLoaded("ae2")) FissionAe2Checks.prepare(level, POSITIONS.get(FissionUpgrade.ME_PORT).get(0));
        } catch (Throwable throwable) {
            // Any setup failure ends the run at once with a FAIL report.
            finish(throwable);
        }
    }

    public static void tick(TickEvent.ServerTickEvent event) {
        // Nothing runs before started has stored the server or after finish has set done.
        if (event.phase != TickEvent.Phase.END || server == null || done) return;
        ticks++;
        // Ticks past 100 occur only on the AE2 path, because the non-AE2 branch completes on tick
        // 100; each of them polls the AE2 checks until they report done.
        if (ticks > 100) {
            try {
                if (FissionAe2Checks.tick()) complete(server.m_129783_());
            } catch (Throwable throwable) {
                finish(throwable);
            }
            return;
        }
        // Staging on tick 99 leaves exactly one server tick between the thermoelectric setup and
        // the tick-100 verification.
        if (ticks == 99) {
            try {
                ServerLevel level = server.m_129783_();
                TileEntityFissionReactorCasing casing = (TileEntityFissionReactorCasing) level.m_7702_(BASE);
                FissionThermoelectricChecks.prepareNativeTick(level,
                        casing.getMultiblock(), POSITIONS.get(FissionUpgrade.THERMOELECTRIC));
            } catch (Throwable throwable) {
                finish(throwable);
            }
            return;
        }
        // Ticks before 99 just wait, giving the placed blocks time to form a multiblock.
        if (ticks != 100) return;
        try {
            ServerLevel level = server.m_129783_();
            TileEntityFissionReactorCasing casing = (TileEntityFissionReactorCasing) level.m_7702_(BASE);
            FissionReactorMultiblockData reactor = casing.getMultiblock();
            verifiedReactor = reactor;
            check(reactor.isFormed(), "Native validator forms reactor with all upgrade casings");
            // This must pass before the cast below; a failure raises AssertionError rather than
            // ClassCastException.
            check(reactor instanceof FissionUpgradeAccess, "Generator multiblock has upgrade Mixin applied");
            FissionUpgradeState state = ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades();
            // Refreshes upgrade counts for this reactor before comparing them; an upgrade with no
            // placed blocks is expected to count 0.
            state.beforeTick(reactor, level);
            for (FissionUpgrade upgrade : FissionUpgrade.values()) {
                check(state.count(upgrade) == POSITIONS.getOrDefault(upgrade, List.of()).size(),
                        "Counts installed " + upgrade);
            }
            // Each step restores or isolates what it changes (fuelAndCooling restores the config,
            // and most steps use fresh sample reactors), so the order matters little except that
            // complete must come last.
            recipesAndDrops(level);
            FissionThermoelectricChecks.verify(level, reactor, POSITIONS.get(FissionUpgrade.THERMOELECTRIC));
            fuelAndCooling(level);
            scram(level);
            persistence(level);
            // With AE2, completion is left to later ticks; without it, the ME block, recipe and
            // loot pack must all be absent and the run completes now.
            if (ModList.get().isLoaded("ae2")) {
                FissionAe2Checks.verify(level, reactor, POSITIONS.get(FissionUpgrade.ME_PORT).get(0));
            } else {
                check(!ForgeRegistries.BLOCKS.containsKey(ResourceLocation.parse("changed_extra:fission_me_interface")),
                        "ME port absent without AE2; other upgrades still work");
                check(server.m_129894_().m_44043_(ResourceLocation.parse("changed_extra:fission/fission_me_interface")).isEmpty(),
                        "ME recipe absent without AE2");
                check(!server.m_129891_().m_10523_().contains("changed_extra:fission_me"),
                        "ME loot pack absent without AE2");
                complete(level);
            }
        } catch (Throwable throwable) {
            finish(throwable);
        }
    }

    /**
     * Replaces the first cooling block with plain casing and recounts: two placed minus one gives
     * the expected 1. It accepts either an unformed reactor or a casing structure with no
     * multiblock data as invalidation, then reports PASS.
     */
    private static void complete(ServerLevel level) {
        TileEntityFissionReactorCasing casing = (TileEntityFissionReactorCasing) level.m_7702_(BASE);
        FissionReactorMultiblockData reactor = verifiedReactor;
        FissionUpgradeState state = ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades();
        BlockPos cooling = POSITIONS.get(FissionUpgrade.COOLING).get(0);
        level.m_46597_(cooling, GeneratorsBlocks.FISSION_REACTOR_CASING.getBlock().m_49966_());
        state.beforeTick(reactor, level);
        check(state.count(FissionUpgrade.COOLING) == 1, "Removing one cooling block removes exactly one bonus");
        check(!reactor.isFormed() || casing.getStructure().getMultiblockData() == null,
                "Native structure invalidates when upgrade is replaced");
        finish(null);
    }

    /**
     * For each registered upgrade, checks its recipe id under changed_extra:fission/, that its
     * first placed block drops exactly one stack of its own item, the block tag named in the
     * message, and that its block entity type accepts the placed state.
     */
    private static void recipesAndDrops(ServerLevel level) {
        for (Map.Entry<FissionUpgrade, BlockRegistryObject<FissionUpgradeBlock, BlockItem>> entry
                : FissionCompat.UPGRADES.entrySet()) {
            String id = entry.getKey().id;
            check(server.m_129894_().m_44043_(ResourceLocation.parse("changed_extra:fission/" + id)).isPresent(),
                    "Recipe loaded: " + id);
            BlockPos pos = POSITIONS.get(entry.getKey()).get(0);
            List<ItemStack> drops = Block.m_49869_(level.m_8055_(pos), level, pos, level.m_7702_(pos));
            check(drops.size() == 1 && drops.get(0).m_150930_(entry.getValue().m_5456_()), "Survival drop is upgrade item: " + id);
            check(entry.getValue().getBlock().m_49966_().m_204336_(BlockTags.f_144282_),
                    "Pickaxe tag: " + id);
            check(level.m_7702_(pos).m_58903_().m_155262_(level.m_8055_(pos)),
                    "Own block entity type accepts upgrade state: " + id);
        }
    }

    /**
     * Builds a detached reactor, not the world's formed one, from a hand-set cube shape, one
     * assembly, surface area 6, and locations holding BASE plus the first cooling, processorX and
     * processorY placed positions and optionally the SCRAM block. Counts above the placed counts
     * make get(i) throw. beforeTick runs last so the upgrade state is computed before the caller
     * ticks it.
     */
    private static FissionReactorMultiblockData sample(ServerLevel level, int cooling, int processorX, int processorY, boolean scram) {
        TileEntityFissionReactorCasing tile = (TileEntityFissionReactorCasing) level.m_7702_(BASE);
        FissionReactorMultiblockData reactor = new FissionReactorMultiblockData(tile);
        reactor.setShape(new VoxelCuboid(BASE, BASE.m_7918_(4, 4, 4)));
        reactor.setAssemblies(1);
        reactor.surfaceArea = 6;
        reactor.locations.add(BASE);
        for (int i = 0; i < cooling; i++) reactor.locations.add(POSITIONS.get(FissionUpgrade.COOLING).get(i));
        for (int i = 0; i < processorX; i++) reactor.locations.add(POSITIONS.get(FissionUpgrade.PROCESSOR_X).get(i));
        for (int i = 0; i < processorY; i++) reactor.locations.add(POSITIONS.get(FissionUpgrade.PROCESSOR_Y).get(i));
        if (scram) reactor.locations.add(POSITIONS.get(FissionUpgrade.SCRAM).get(0));
        reactor.setFormedForce(true);
        reactor.onCreated(level);
        reactor.heatCapacitor.setHeatCapacity(100_000, false);
        // Heat is set to 300 times the capacity, giving a starting temperature of 300 when
        // temperature is heat divided by capacity.
        reactor.heatCapacitor.setHeat(300 * reactor.heatCapacitor.getHeatCapacity());
        // A rate limit of 1 burns at most 1 mB per tick, which the fuel formulas below assume.
        reactor.rateLimit = 1;
        reactor.fuelTank.setStack(MekanismGases.FISSILE_FUEL.getStack(1000));
        reactor.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, reactor.fluidCoolantTank.getCapacity()));
        ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades().beforeTick(reactor, level);
        return reactor;
    }

    /**
     * Adds the fractional burnRemaining to the tank so that fractional consumption compares
     * exactly.
     */
    private static double fuel(FissionReactorMultiblockData reactor) {
        return reactor.fuelTank.getStored() + reactor.burnRemaining;
    }

    /**
     * Adds partialWaste to the stored waste for the same reason.
     */
    private static double waste(FissionReactorMultiblockData reactor) {
        return reactor.wasteTank.getStored() + reactor.partialWaste;
    }

    private static void fuelAndCooling(ServerLevel level) {
        // The original chance is restored in finally, so later steps and the live config see it
        // even when a check fails.
        double original = FissionConfig.RETURN_CHANCE.get();
        try {
            FissionConfig.RETURN_CHANCE.set(0.0D);
            // With refunds off, x PROCESSOR_X blocks cost 1/(1+0.01x) mB and yield 1+0.01x waste;
            // for x=2 fuel ends near 999.0196 and waste at 1.02.
            for (int x = 0; x <= 2; x++) {
                FissionReactorMultiblockData reactor = sample(level, 0, x, 0, false);
                reactor.setActive(true);
                reactor.tick(level);
                near(fuel(reactor), 1000.0D - 1.0D / (1.0D + 0.01D * x), "Stacked X fuel cost for " + x + " blocks");
                near(waste(reactor), 1.0D + 0.01D * x, "Stacked X waste output for " + x + " blocks");
                near(reactor.lastBurnRate, 1.0D + 0.01D * x, "Stacked X heat/output rate for " + x + " blocks");
            }

            // This reference is heated to 500 but never activated, so it only boils; its steam
            // output must exceed 100 and equal the water it consumed.
            FissionReactorMultiblockData noCoolingReference = sample(level, 0, 0, 0, false);
            noCoolingReference.heatCapacitor.setHeat(500 * noCoolingReference.heatCapacitor.getHeatCapacity());
            noCoolingReference.tick(level);
            long baseline = noCoolingReference.lastBoilRate;
            int referenceWater = noCoolingReference.fluidCoolantTank.getCapacity() - noCoolingReference.fluidCoolantTank.getFluidAmount();
            check(baseline > 100L && referenceWater == baseline, "Native water/steam baseline");
            for (int count = 1; count <= 2; count++) {
                FissionReactorMultiblockData reactor = sample(level, count, 0, 0, false);
                reactor.heatCapacitor.setHeat(500 * reactor.heatCapacitor.getHeatCapacity());
                reactor.tick(level);
                near(reactor.lastBoilRate, baseline, "Cooling keeps steam unchanged for " + count + " blocks");
                near(reactor.heatCapacitor.getTemperature(), noCoolingReference.heatCapacitor.getTemperature(),
                        "Cooling keeps heat removal unchanged");
                // Water cost is ceil(baseline/(1+0.01count)); if the baseline were 1000 with two
                // cooling blocks, that is ceil(980.39) = 981.
                near(reactor.fluidCoolantTank.getCapacity() - reactor.fluidCoolantTank.getFluidAmount(),
                        Math.ceil(baseline / (1.0D + 0.01D * count)), "Stacked cooling water cost");
            }

            FissionReactorMultiblockData none = sample(level, 0, 1, 2, false);
            none.setActive(true);
            none.tick(level);
            // One X block costs 1/1.01 mB, leaving 999.00990099...
            near(fuel(none), 999.0099009900990099D, "Zero chance does not refund");

            // The return chance is the configured chance times the PROCESSOR_Y count, capped at 1:
            // 1.0 with two Y blocks gives 1, so all consumed fuel comes back while waste stays at
            // 1.01.
            FissionConfig.RETURN_CHANCE.set(1.0D);
            FissionReactorMultiblockData guaranteed = sample(level, 0, 1, 2, false);
            guaranteed.setActive(true);
            guaranteed.tick(level);
            near(fuel(guaranteed), 1000.0D, "100% chance refunds only consumed fuel");
            near(waste(guaranteed), 1.01D, "Refund preserves X waste output");
            near(((FissionUpgradeAccess) guaranteed).changed_extra$fissionUpgrades().returnChance(),
                    1.0D, "Stacked return probability caps at one");

            // A full tank with 0.5 mB pending checks that the refund neither overflows the tank
            // nor drops the fraction.
            guaranteed.fuelTank.setStack(MekanismGases.FISSILE_FUEL.getStack(guaranteed.fuelTank.getCapacity()));
            guaranteed.burnRemaining = 0.5D;
            guaranteed.tick(level);
            near(fuel(guaranteed), guaranteed.fuelTank.getCapacity() + 0.5D,
                    "Refund preserves fractional balance at a full tank");

            // 0.01 per block with two Y blocks gives 0.02.
            FissionConfig.RETURN_CHANCE.set(0.01D);
            FissionReactorMultiblockData stacked = sample(level, 0, 0, 2, false);
            near(((FissionUpgradeAccess) stacked).changed_extra$fissionUpgrades().returnChance(),
                    0.02D, "Two Y blocks provide two percentage points");

            // An active reactor with an empty tank must not create fuel through refunds or waste
            // through burning.
            FissionReactorMultiblockData empty = sample(level, 0, 1, 1, false);
            empty.fuelTank.setEmpty();
            empty.setActive(true);
            empty.tick(level);
            near(fuel(empty), 0.0D, "Empty reactor cannot mint returned fuel");
            near(waste(empty), 0.0D, "Empty reactor cannot mint waste");
        } finally {
            FissionConfig.RETURN_CHANCE.set(original);
        }
    }

    /**
     * One cooling, one X and the SCRAM block. Water for ceil(required*200) ticks is the ten-second
     * threshold at 20 ticks per second. Exactly that stays active, and one mB less trips on the
     * next tick before any fuel burns.
     */
    private static void scram(ServerLevel level) {
        FissionReactorMultiblockData reactor = sample(level, 1, 1, 0, true);
        FissionUpgradeState state = ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades();
        double required = state.predictedWaterPerTick(reactor);
        check(required > 0.0D, "Predicts water demand on cold first activation");
        reactor.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, (int) Math.ceil(required * 200.0D)));
        reactor.setActive(true);
        state.beforeTick(reactor, level);
        check(reactor.isActive(), "Exactly ten seconds does not trip");
        reactor.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, (int) Math.ceil(required * 200.0D) - 1));
        reactor.tick(level);
        check(!reactor.isActive() && reactor.lastBurnRate == 0.0D, "Below ten seconds trips before burning");
        near(fuel(reactor), 1000.0D, "SCRAM consumes no fuel");
        // A full tank alone must not reactivate; a dry manual start is refused; sodium in the gas
        // coolant tank exempts the reactor from the water SCRAM.
        reactor.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, reactor.fluidCoolantTank.getCapacity()));
        reactor.tick(level);
        check(!reactor.isActive(), "Refill does not auto-restart reactor");
        reactor.fluidCoolantTank.setEmpty();
        reactor.setActive(true);
        reactor.tick(level);
        check(!reactor.isActive(), "Dry start is rejected");
        reactor.gasCoolantTank.setStack(MekanismGases.SODIUM.getStack(1000));
        reactor.setActive(true);
        state.beforeTick(reactor, level);
        check(reactor.isActive(), "Water SCRAM does not interrupt a sodium-cooled reactor");
    }

    /**
     * A rate limit of 0.01 produces fractional fuel and waste, which must survive cache sync, an
     * NBT save and load, and apply onto a fresh sample.
     */
    private static void persistence(ServerLevel level) {
        FissionReactorMultiblockData reactor = sample(level, 0, 1, 0, false);
        reactor.rateLimit = 0.01D;
        reactor.setActive(true);
        reactor.tick(level);

        FissionReactorCache cache = new FissionReactorCache();
        cache.sync(reactor);
        CompoundTag tag = new CompoundTag();
        cache.save(tag);
        FissionReactorCache loadedCache = new FissionReactorCache();
        loadedCache.load(tag);
        FissionReactorMultiblockData loaded = sample(level, 0, 1, 0, false);
        loadedCache.apply(loaded);
        near(fuel(loaded), fuel(reactor), "Cache save/load preserves fractional upgraded fuel");
        near(waste(loaded), waste(reactor), "Cache save/load preserves fractional upgraded waste");
        check(loaded.isActive(), "Native active state persists");

        // With an empty tank, the last 0.001 mB must burn off to near zero and still add waste
        // beyond the saved reactor's total.
        loaded.fuelTank.setEmpty();
        loaded.burnRemaining = 0.001D;
        loaded.tick(level);
        check(fuel(loaded) < 1.0e-10 && waste(loaded) > waste(reactor),
                "Sub-mB fuel can finish without duplication or loss");
    }

    /**
     * done is set first so no later tick re-enters. The report overwrites fission-checks.txt in
     * the working directory, and write or log errors are swallowed so the final server call is
     * still scheduled on the server's executor.
     */
    private static void finish(Throwable failure) {
        done = true;
        try {
            String report = failure == null
                    ? "PASS: " + assertions + " assertions\n"
                    : "FAIL: " + failure + "\n";
            Files.writeString(Path.of("fission-checks.txt"), report);
            if (failure == null) changed_extra.LOGGER.info("FISSION CHECKS PASSED: {}", assertions);
            else changed_extra.LOGGER.error("FISSION CHECKS FAILED", failure);
        } catch (Exception ignored) {
        }
        server.execute(() -> server.m_7570_(false));
    }
}
