/*
 * Runs a scripted, self-checking scenario inside a server world with no players, using a Reverser
 * machine, typed latex power pipes, CE gas pipes and real Mekanism machines placed around BASE.
 * started builds and preloads the rig. tick waits 80 server ticks and then runs assertion stages
 * at fixed offsets 20, 40, 60, 285, 295 and 510, where each stage relies on the world state the
 * earlier stages left behind. check counts passes and throws on the first failure. Setup and every
 * stage route any Throwable into finish, which restores the changed Mekanism config, writes a
 * PASS/FAIL summary and stops the server.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E.TypedEnergyPipeBlockEntity;
import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.changed_extra;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import mekanism.api.Coord4D;
import mekanism.api.DataHandlerUtils;
import mekanism.api.MekanismAPI;
import mekanism.api.RelativeSide;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.radiation.IRadiationManager;
import mekanism.api.recipes.RotaryRecipe;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.config.MekanismConfig;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.registries.MekanismBlocks;
import mekanism.common.registries.MekanismGases;
import mekanism.common.tile.TileEntityRadioactiveWasteBarrel;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;
import mekanism.common.tile.machine.TileEntityChemicalInfuser;
import mekanism.common.tile.machine.TileEntityRotaryCondensentrator;
import mekanism.common.util.ItemDataUtils;

import net.ltxprogrammer.changed.init.ChangedFluids;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fluids.FluidStack;

/**
 * Automated live checks for gases, conversions and the Reverser.
 */
public final class GasTechnologyChecks {
    /**
     * Position of the main Reverser; every other fixture is placed at an offset from it, so moving
     * it moves the whole rig. Its x and z of 64 lie in chunk 4 (64 / 16), the chunk that started
     * keeps loaded.
     */
    private static final BlockPos BASE = new BlockPos(64, 120, 64);
    private static MinecraftServer server;
    /**
     * ticks counts END-phase server ticks since the test began; checks counts passed assertions
     * and is written to the summary file.
     */
    private static int ticks, checks;
    /**
     * Once set, tick returns at once, so no stage can run after finish, including after a setup
     * failure.
     */
    private static boolean done;
    /**
     * Original barrel decay setting, saved in started so finish can put it back whether the run
     * passes or fails.
     */
    private static long decay;

    /**
     * A failed condition throws AssertionError, which the catch (Throwable) blocks in started and
     * tick pass to finish, so the first failure ends the whole run. The pass counter only rises
     * when the condition holds.
     */
    private static void check(boolean condition, String message) {
        if (!condition) throw new AssertionError(message);
        checks++;
        changed_extra.LOGGER.info("GAS PASS: {}", message);
    }

    /**
     * Builds the rig once the server has started. Stages in tick find blocks and block entities by
     * the same BASE offsets used here.
     */
    public static void started(ServerStartedEvent event) {
        server = event.getServer();
        try {
            // The scenario edits the world directly and expects exact amounts, so it refuses to
            // run if any player is online.
            check(server.m_7416_() == 0, "No players in isolated test world");
            ServerLevel level = server.m_129783_();
            // Keeps chunk 4,4 (which holds BASE) and its neighbours at 3,4, 5,4 and 4,3 loaded, so
            // the fixtures keep ticking without a player nearby.
            level.m_8602_(4, 4, true);
            level.m_8602_(3, 4, true);
            level.m_8602_(5, 4, true);
            level.m_8602_(4, 3, true);
            // Barrel decay is set to zero so the 100 units of waste are not lost before the pipe
            // carries them into the Reverser. finish restores the saved value.
            decay = MekanismConfig.general.radioactiveWasteBarrelDecayAmount.get();
            MekanismConfig.general.radioactiveWasteBarrelDecayAmount.set(0L);
            // Clears every fixture position to air before placing anything, so leftovers from an
            // earlier run in the same world cannot change the results. A new fixture position must
            // also be added to this list.
            for (BlockPos pos : new BlockPos[]{BASE, BASE.m_122029_(), BASE.m_122024_(), BASE.m_122019_(),
                    BASE.m_122019_().m_7494_(), BASE.m_122012_(), BASE.m_122013_(2), BASE.m_122013_(3),
                    BASE.m_122030_(8), BASE.m_122030_(12), BASE.m_122030_(14)})
                level.m_46597_(pos, Blocks.f_50016_.m_49966_());
            // Placed with its default state, so it faces NORTH (see ReverserBlock), which makes
            // the south side its rear gas input.
            level.m_46597_(BASE, GasCompat.REVERSER.getBlock().m_49966_());
            // The WLP pipe and the DLP pipe sit on the two power sides. Stage 20 checks that the
            // east face rejects DLP.
            level.m_46597_(BASE.m_122029_(), CELPBlock.WLP_PIPE.get().m_49966_());
            level.m_46597_(BASE.m_122024_(), CELPBlock.DLP_PIPE.get().m_49966_());
            // A CE gas pipe sits behind the machine, with the waste barrel on top of it as the gas
            // source.
            level.m_46597_(BASE.m_122019_(), GasCompat.GAS_PIPE.getBlock().m_49966_());
            level.m_46597_(BASE.m_122019_().m_7494_(),
                    MekanismBlocks.RADIOACTIVE_WASTE_BARREL.getBlock().m_49966_());
            TileEntityRadioactiveWasteBarrel barrel =
                    (TileEntityRadioactiveWasteBarrel) level.m_7702_(BASE.m_122019_().m_7494_());
            // 100 units is more than enough: stage 20 only needs at least 10 to have reached the
            // Reverser's input.
            barrel.getGasTank().setStack(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(100L));
            barrel.setActive(true);
            // Output chain in front of the machine: CE gas pipe, then a native Mekanism tube, then
            // a native chemical tank, which stage 285 reads.
            level.m_46597_(BASE.m_122012_(), GasCompat.GAS_PIPE.getBlock().m_49966_());
            level.m_46597_(BASE.m_122013_(2),
                    MekanismBlocks.BASIC_PRESSURIZED_TUBE.getBlock().m_49966_());
            level.m_46597_(BASE.m_122013_(3),
                    MekanismBlocks.BASIC_CHEMICAL_TANK.getBlock().m_49966_());
            level.m_46597_(BASE.m_122030_(12),
                    MekanismBlocks.CHEMICAL_INFUSER.getBlock().m_49966_());
            TileEntityChemicalInfuser infuser =
                    (TileEntityChemicalInfuser) level.m_7702_(BASE.m_122030_(12));
            // 10 + 10 units of two CE gases with full energy. Stage 20 expects both side tanks to
            // be empty and exactly 20 units in the centre tank.
            infuser.leftTank.setStack(GasCompat.BASIC_GASES.get("white_latex_gas").getStack(10L));
            infuser.rightTank.setStack(GasCompat.BASIC_GASES.get("wolf_gas").getStack(10L));
            infuser.getEnergyContainer().setEnergy(infuser.getEnergyContainer().getMaxEnergy());
            level.m_46597_(BASE.m_122030_(14),
                    MekanismBlocks.ROTARY_CONDENSENTRATOR.getBlock().m_49966_());
            TileEntityRotaryCondensentrator rotary =
                    (TileEntityRotaryCondensentrator) level.m_7702_(BASE.m_122030_(14));
            // This mode makes the machine turn its 10 units of Changed fluid into gas, which stage
            // 20 checks as an empty fluid tank and 10 gas.
            rotary.mode = true;
            rotary.fluidTank.setStack(new FluidStack(ChangedFluids.WOLF_GAS.get(), 10));
            rotary.getEnergyContainers(null).get(0).setEnergy(
                    rotary.getEnergyContainers(null).get(0).getMaxEnergy());
        } catch (Throwable error) {
            // A setup failure also goes through finish, which sets done, so tick never runs any
            // stage.
            finish(error);
        }
    }

    /**
     * Looks the block entity up again on each call. Anything else at BASE causes a
     * ClassCastException, which finish reports as the failure.
     */
    private static ReverserBlockEntity machine(ServerLevel level) {
        return (ReverserBlockEntity) level.m_7702_(BASE);
    }

    public static void tick(TickEvent.ServerTickEvent event) {
        // Only the END phase counts, so ticks advance once per server tick. The exact phase == N
        // tests below make each stage run exactly once.
        if (server == null || done || event.phase != TickEvent.Phase.END) return;
        ticks++;
        if (ticks <= 80) return;
        // phase 0 is server tick 80, so stage 20 runs 100 ticks after the start, giving the pipes
        // and machines time to move gas.
        int phase = ticks - 80;
        try {
            ServerLevel level = server.m_129783_();
            ReverserBlockEntity machine = machine(level);
            // Stage 20 first checks recipe registration, then pipe delivery, the Mekanism machines
            // and the power-port rules. It ends by pushing WLP only through the real pipe.
            if (phase == 20) {
                recipes();
                TileEntityRadioactiveWasteBarrel barrel =
                        (TileEntityRadioactiveWasteBarrel) level.m_7702_(BASE.m_122019_().m_7494_());
                IGasHandler pipe = level.m_7702_(BASE.m_122019_()).getCapability(
                        Capabilities.GAS_HANDLER, null).resolve().orElseThrow();
                check(machine.inputTank.getStored() >= 10L,
                        "Waste barrel and CE gas pipe fill radioactive input (input="
                                + machine.inputTank.getStored() + ", barrel="
                                + barrel.getGasTank().getStored() + ", pipe="
                                + pipe.getChemicalInTank(0).getAmount() + ", facing="
                                + machine.getDirection() + ", rear="
                                + machine.getCapability(Capabilities.GAS_HANDLER, Direction.SOUTH)
                                .isPresent() + ", accepts="
                                + machine.acceptsGas(MekanismGases.SPENT_NUCLEAR_WASTE.get()) + ")");

                // Continue mechanism checks independently from ordinary block/pipe integration.
                level.m_7471_(BASE.m_122019_(), false);
                // With the pipe removed, the input is set directly to a known 1500. After one
                // 1000-unit batch, stage 285 expects exactly 500 left.
                machine.inputTank.setStack(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(1500L));

                TileEntityChemicalInfuser infuser =
                        (TileEntityChemicalInfuser) level.m_7702_(BASE.m_122030_(12));
                check(infuser.leftTank.isEmpty() && infuser.rightTank.isEmpty()
                                && infuser.centerTank.getStored() == 20L,
                        "Real chemical infuser synthesizes wolf gas without increasing total volume");
                TileEntityRotaryCondensentrator rotary =
                        (TileEntityRotaryCondensentrator) level.m_7702_(BASE.m_122030_(14));
                check(rotary.fluidTank.isEmpty() && rotary.gasTank.getStored() == 10L,
                        "Real rotary machine converts Changed transfur fluid into CE gas");
                // Switches the rotary machine to the reverse direction and refills its energy.
                // Stage 40 expects the 10 units of gas back as exactly 10 units of fluid.
                rotary.nextMode();
                rotary.getEnergyContainers(null).get(0).setEnergy(
                        rotary.getEnergyContainers(null).get(0).getMaxEnergy());

                // No power has reached the machine yet, so progress must still be zero.
                check(machine.progress() == 0, "No progress without dual power");
                check(!machine.getCapability(ForgeCapabilities.ENERGY, null).isPresent(),
                        "FE cannot substitute for typed power");
                check(machine.getCapability(Capabilities.GAS_HANDLER, Direction.SOUTH).isPresent(),
                        "Rear exposes gas input");
                check(!machine.getCapability(Capabilities.GAS_HANDLER, Direction.EAST).isPresent(),
                        "Typed power port does not expose gas");
                check(machine.receiveTypedEnergy(LatexEnergyType.DLP, 50, Direction.EAST) == 0,
                        "WLP face rejects DLP");
                // Plain LP is refused even with no side given, so only WLP and DLP can be stored.
                check(machine.receiveTypedEnergy(LatexEnergyType.LP, 50, null) == 0, "LP rejected");
                ((TypedEnergyPipeBlockEntity) level.m_7702_(BASE.m_122029_()))
                        .receiveTypedEnergy(LatexEnergyType.WLP, 1000);
            }
            // Stage 40 runs 20 ticks after the WLP push. The machine must hold all 1000 WLP and
            // show no progress, because DLP is missing.
            if (phase == 40) {
                TileEntityRotaryCondensentrator rotary =
                        (TileEntityRotaryCondensentrator) level.m_7702_(BASE.m_122030_(14));
                check(rotary.gasTank.isEmpty() && rotary.fluidTank.getFluidAmount() == 10,
                        "Real rotary reverse conversion restores original Changed fluid exactly");
                check(machine.getTypedEnergyStored(LatexEnergyType.WLP) == 1000
                                && machine.progress() == 0,
                        "Missing DLP consumes no WLP from a real pipe");
                // Removing the front pipe and filling the output with 10000 fuel blocks output.
                // Each type then gets 1000 directly, and DLP gets another 1000 through its real
                // pipe, which stage 60 expects as 2000 of each.
                level.m_7471_(BASE.m_122012_(), false);
                machine.outputTank.setStack(MekanismGases.FISSILE_FUEL.getStack(10000L));
                machine.receiveTypedEnergy(LatexEnergyType.WLP, 1000, null);
                machine.receiveTypedEnergy(LatexEnergyType.DLP, 1000, null);
                ((TypedEnergyPipeBlockEntity) level.m_7702_(BASE.m_122024_()))
                        .receiveTypedEnergy(LatexEnergyType.DLP, 1000);
            }
            // Stage 60: a full output must stop work without spending power. Emptying the output
            // and putting the front pipe back then lets one batch run before stage 285.
            if (phase == 60) {
                check(machine.progress() == 0
                                && machine.status() == ReverserBlockEntity.Status.OUTPUT_FULL,
                        "Full output pauses processing");
                check(machine.getTypedEnergyStored(LatexEnergyType.WLP) == 2000
                                && machine.getTypedEnergyStored(LatexEnergyType.DLP) == 2000,
                        "Full output consumes neither power type; both real pipes deliver independently");
                machine.outputTank.setEmpty();
                level.m_46597_(BASE.m_122012_(), GasCompat.GAS_PIPE.getBlock().m_49966_());
            }
            // Stage 285 runs 225 ticks after the output was cleared. Expected result: 1000 fuel in
            // the native tank, 1500 − 1000 = 500 waste left, and 2000 − 20 = 1980 of each power
            // type. The remaining 500 is too little for a second batch.
            if (phase == 285) {
                IGasHandler target = level.m_7702_(BASE.m_122013_(3)).getCapability(
                        Capabilities.GAS_HANDLER, null).resolve().orElseThrow();
                check(target.getChemicalInTank(0).isTypeEqual(MekanismGases.FISSILE_FUEL.getStack(1L))
                                && target.getChemicalInTank(0).getAmount() == 1000L,
                        "Reversed fuel passes through CE and native Mek tubes into a native tank (tank="
                                + target.getChemicalInTank(0).getAmount() + ", output="
                                + machine.outputTank.getStored() + ", input="
                                + machine.inputTank.getStored() + ", status="
                                + machine.status() + ")");
                // A second 1000-unit batch cannot start, so this value also shows that exactly one
                // batch ran.
                check(machine.inputTank.getStored() == 500L,
                        "One complete batch consumes exactly 1000 waste");
                check(machine.getTypedEnergyStored(LatexEnergyType.WLP) == 1980
                                && machine.getTypedEnergyStored(LatexEnergyType.DLP) == 1980,
                        "One 1-second batch consumes exactly 20 WLP and 20 DLP");
                // Calling process twice by hand in the same tick, after the level has already
                // ticked the machine, must leave progress unchanged.
                int progress = machine.progress();
                machine.process();
                machine.process();
                check(machine.progress() == progress, "Same world tick cannot process twice");

                // Persistent work state must survive chunk-style block-entity recreation.
                BlockPos resume = BASE.m_122030_(8);
                level.m_46597_(resume, GasCompat.REVERSER.getBlock().m_49966_());
                ReverserBlockEntity worker = (ReverserBlockEntity) level.m_7702_(resume);
                worker.inputTank.setStack(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(1000L));
                worker.receiveTypedEnergy(LatexEnergyType.WLP, 20, null);
                worker.receiveTypedEnergy(LatexEnergyType.DLP, 20, null);
            }
            // Stage 295, 10 ticks later: progress is 10 of 20, and 10 of the 20 WLP remain. This
            // shows the cost is drawn as the work goes, not all at once when the batch starts.
            if (phase == 295) {
                BlockPos resume = BASE.m_122030_(8);
                ReverserBlockEntity worker = (ReverserBlockEntity) level.m_7702_(resume);
                check(worker.progress() == 10, "Independent work order advances exactly 10 ticks");
                // Builds a fresh block entity from the block state, loads the old one's saved tag,
                // and sets it into the level in place of the original. The remaining 10 ticks then
                // run on the reloaded instance.
                ReverserBlockEntity loaded = (ReverserBlockEntity) worker.m_58903_()
                        .m_155264_(resume, worker.m_58900_());
                loaded.m_142466_(worker.m_187480_());
                level.m_151523_(loaded);
                check(loaded.progress() == 10
                                && loaded.getTypedEnergyStored(LatexEnergyType.WLP) == 10,
                        "Chunk-style block entity replacement restores progress and charged energy mid-batch");
            }
            // Stage 510: the reloaded worker must have finished one 1000:1000 batch, with both
            // power buffers at exactly 0. After that the persistence checks on the main machine
            // run and the run ends as a pass.
            if (phase == 510) {
                ReverserBlockEntity worker = (ReverserBlockEntity) level.m_7702_(BASE.m_122030_(8));
                check(worker.inputTank.isEmpty() && worker.outputTank.getStored() == 1000L,
                        "Reloaded work order completes exactly one 1000:1000 conversion");
                check(worker.getTypedEnergyStored(LatexEnergyType.WLP) == 0
                                && worker.getTypedEnergyStored(LatexEnergyType.DLP) == 0,
                        "Reload neither duplicates nor forgives energy costs");
                persistence(level, machine);
                finish(null);
            }
        } catch (Throwable error) {
            finish(error);
        }
    }

    /**
     * Checks data-pack content: each basic gas is in the Mekanism registry and has a rotary recipe
     * that works both ways. There are infusing recipes for 2 bases × 3 species = 6 pairs. It also
     * checks the reversing recipe's values and network round-trip, and the two crafting recipes.
     */
    private static void recipes() {
        var manager = server.m_129894_();
        for (var entry : GasCompat.BASIC_GASES.entrySet()) {
            check(MekanismAPI.gasRegistry().containsKey(
                            ResourceLocation.parse("changed_extra:" + entry.getKey())),
                    "Basic gas registered: " + entry.getKey());
            var recipe = manager.m_44043_(ResourceLocation.parse(
                    "changed_extra:gas/rotary/" + entry.getKey()));
            check(recipe.isPresent() && recipe.get() instanceof RotaryRecipe rotary
                            && rotary.hasFluidToGas() && rotary.hasGasToFluid(),
                    "Bidirectional Changed fluid conversion: " + entry.getKey());
        }
        for (String base : new String[]{"white_latex_gas", "dark_latex_gas"})
            for (String species : new String[]{"skunk_gas", "tiger_gas", "wolf_gas"})
                check(manager.m_44043_(ResourceLocation.parse("changed_extra:gas/infusing/"
                                        + species + "_from_" + base)).isPresent(),
                        "Gas synthesis recipe: " + base + "/" + species);
        // orElseThrow makes a missing recipe fail the run. The cast fails if that id resolves to
        // another recipe type.
        ReversingRecipe recipe = (ReversingRecipe) manager.m_44043_(ResourceLocation.parse(
                "changed_extra:reversing/spent_nuclear_waste_to_fissile_fuel")).orElseThrow();
        check(recipe.ticks() == 20 && recipe.whiteRate() == 20 && recipe.darkRate() == 20,
                "Approved reverse defaults loaded from JSON");
        check(!recipe.getInput()
                        .testType(MekanismGases.NUCLEAR_WASTE.get()),
                "Ordinary nuclear waste cannot bypass upstream processing");
        // The recipe is written through its own serializer and read back. The finally block
        // releases the reference-counted buffer even when a check throws.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        try {
            recipe.m_7707_().m_6178_(buffer, recipe);
            ReversingRecipe restored = recipe.m_7707_().m_8005_(recipe.m_6423_(), buffer);
            check(recipe.signature().equals(restored.signature()),
                    "Network preserves gas quantities, time and both energy costs");
        } finally {
            buffer.release();
        }
        for (String id : new String[]{"reverser", "basic_gas_pipe"})
            check(manager.m_44043_(ResourceLocation.parse("changed_extra:gas/" + id)).isPresent(),
                    "Machine crafting recipe: " + id);
    }

    /**
     * Checks NBT saving, side config, drops and radiation on the main machine, then removes it
     * from the world. It is called last because it breaks the block at BASE.
     */
    private static void persistence(ServerLevel level, ReverserBlockEntity source) {
        // The amounts given are far above Short.MAX_VALUE (32767). The values actually stored are
        // read back, so any capacity limit is allowed, as long as it stays above the short range
        // that the check requires.
        source.receiveTypedEnergy(LatexEnergyType.WLP, 90_000, null);
        source.receiveTypedEnergy(LatexEnergyType.DLP, 80_000, null);
        int white = source.getTypedEnergyStored(LatexEnergyType.WLP);
        int dark = source.getTypedEnergyStored(LatexEnergyType.DLP);
        // The restored instance is never placed in the level. It only loads the saved tag, so the
        // live machine is left untouched.
        CompoundTag saved = source.m_187480_();
        ReverserBlockEntity restored = (ReverserBlockEntity) source.m_58903_().m_155264_(BASE, source.m_58900_());
        restored.m_142466_(saved);
        check(white > Short.MAX_VALUE && restored.getTypedEnergyStored(LatexEnergyType.WLP) == white
                        && restored.getTypedEnergyStored(LatexEnergyType.DLP) == dark,
                "NBT preserves independent typed buffers beyond short range");
        check(restored.inputTank.getStored() == source.inputTank.getStored(), "NBT preserves radioactive gas");
        ConfigInfo gasConfig = restored.getConfig().getConfig(TransmissionType.GAS);
        check(gasConfig.getDataType(RelativeSide.BACK) == DataType.INPUT
                        && gasConfig.getDataType(RelativeSide.FRONT) == DataType.OUTPUT
                        && gasConfig.getDataType(RelativeSide.LEFT) == DataType.NONE,
                "Default side config: gas in at the back, out at the front, none on the power sides");

        // Puts 5 units of non-radioactive fuel in the output next to the 500 leftover waste, so
        // the drop shows both sides of the radioactive filter.
        source.outputTank.setStack(MekanismGases.FISSILE_FUEL.getStack(5L));
        List<ItemStack> drops = Block.m_49869_(source.m_58900_(), level, BASE, source);
        check(drops.size() == 1 && drops.get(0).m_150930_(GasCompat.REVERSER.m_5456_()),
                "Native block drops own machine");
        // Another detached instance reads the dropped item's data the way a placed item would,
        // then the tank, energy and side contents are compared.
        ReverserBlockEntity droppedTile = (ReverserBlockEntity) source.m_58903_().m_155264_(BASE, source.m_58900_());
        CompoundTag data = ItemDataUtils.getDataMapIfPresent(drops.get(0));
        droppedTile.readSustainedData(data);
        // 10 is the compound tag type id
        DataHandlerUtils.readContainers(droppedTile.getGasTanks(null), data.m_128437_("GasTanks", 10));
        check(droppedTile.inputTank.isEmpty(),
                "Radioactive waste is removed from survival drops by native Mek rules");
        check(droppedTile.outputTank.getStored() == 5L, "Nonradioactive fuel is preserved in survival drops");
        check(droppedTile.getTypedEnergyStored(LatexEnergyType.WLP) == white,
                "Survival drop preserves stored WLP");

        // Radiation is measured at BASE before and after the block is removed. The 500 units of
        // waste still in the input should raise it.
        double before = IRadiationManager.INSTANCE.getRadiationLevel(new Coord4D(BASE, level));
        level.m_7471_(BASE, false);
        check(IRadiationManager.INSTANCE.getRadiationLevel(new Coord4D(BASE, level)) > before,
                "Actual dismantling releases stored waste radiation");
    }

    /**
     * Ends the run, whether it passed or failed. done is set first so later ticks do nothing.
     */
    private static void finish(Throwable error) {
        done = true;
        MekanismConfig.general.radioactiveWasteBarrelDecayAmount.set(decay);
        try {
            // The summary is written relative to the server's working directory. A write error is
            // ignored so that the log and the shutdown still happen.
            Files.writeString(Path.of("gas-checks.txt"),
                    error == null ? "PASS: " + checks + " assertions\n" : "FAIL: " + error + "\n");
        } catch (Exception ignored) {
        }
        if (error != null) changed_extra.LOGGER.error("GAS TECHNOLOGY CHECKS FAILED", error);
        // Shutdown is queued through execute on the server, not run inside the current event
        // handler.
        server.execute(() -> server.m_7570_(false));
    }

    /**
     * Only static methods; the class is never instantiated.
     */
    private GasTechnologyChecks() {
    }
}
