/*
 * Tests the gas additions: the Reverser machine, its batched WLP and DLP payment, its save and
 * drop data, its screen, its recipe serializer and its registration. reverser() builds a fixed
 * layout at a fresh position, power() feeds the two side pipes and tick() advances
 * TestServer.CLIENT. Status, progress, tanks and typed energy are then read back together as
 * lists. Several steps change the block entity directly (tank stacks, controlType, the drain flag)
 * to drive it into each Status. The last test runs a separate server process that writes its own
 * check file.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E.TypedEnergyPipeBlockEntity;
import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.energy.DualEnergyProcess;
import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.compat.mekanism.gas.GasCompat;
import github.com.gengyoubo.CE.compat.mekanism.gas.GasJei;
import github.com.gengyoubo.CE.compat.mekanism.gas.ReverserBlockEntity;
import github.com.gengyoubo.CE.compat.mekanism.gas.ReverserBlockEntity.Status;
import github.com.gengyoubo.CE.compat.mekanism.gas.ReverserScreen;
import github.com.gengyoubo.CE.compat.mekanism.gas.ReversingRecipe;
import github.com.gengyoubo.CE.init.CETabs;
import io.netty.buffer.Unpooled;
import mekanism.api.Action;
import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.client.gui.element.button.TranslationButton;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.registries.MekanismGases;
import mekanism.common.tile.base.TileEntityMekanism.RedstoneControl;
import mekanism.common.util.ItemDataUtils;
import mezz.jei.JustEnoughItems;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import snownee.jade.Jade;

@ExtendWith(TestServer.class)
class GasTechnologyTest {
    /**
     * Id of the waste-to-fuel recipe; the parser gets it and the JEI check expects it back.
     */
    private static final ResourceLocation WASTE_TO_FUEL = new ResourceLocation("changed_extra:reversing/spent_nuclear_waste_to_fissile_fuel");

    private static ServerLevel level() {
        return TestServer.level();
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            TestServer.CLIENT.tick();
        }
    }

    /** A Reverser facing north, the WLP pipe on its left (east), the DLP pipe on its right (west), gas pipes at its back and front. */
    private static ReverserBlockEntity reverser(BlockPos pos) {
        level().m_46597_(pos, GasCompat.REVERSER.getBlock().m_49966_());
        level().m_46597_(pos.m_122029_(), CELPBlock.WLP_PIPE.get().m_49966_());
        level().m_46597_(pos.m_122024_(), CELPBlock.DLP_PIPE.get().m_49966_());
        level().m_46597_(pos.m_122019_(), GasCompat.GAS_PIPE.getBlock().m_49966_());
        level().m_46597_(pos.m_122012_(), GasCompat.GAS_PIPE.getBlock().m_49966_());
        return (ReverserBlockEntity) level().m_7702_(pos);
    }

    /**
     * Energy goes into the side pipes, not the machine, so it arrives the way pipes deliver it and
     * only shows after ticks pass.
     */
    private static void power(BlockPos pos, int white, int dark) {
        ((TypedEnergyPipeBlockEntity) level().m_7702_(pos.m_122029_())).receiveTypedEnergy(LatexEnergyType.WLP, white);
        ((TypedEnergyPipeBlockEntity) level().m_7702_(pos.m_122024_())).receiveTypedEnergy(LatexEnergyType.DLP, dark);
    }

    /**
     * Null when the block entity offers no gas handler on that side; the tests use that null to
     * show a side has none.
     */
    private static IGasHandler gas(BlockPos pos, Direction side) {
        return level().m_7702_(pos).getCapability(Capabilities.GAS_HANDLER, side).orElse(null);
    }

    /**
     * Stored WLP first, then DLP.
     */
    private static List<Integer> energy(ReverserBlockEntity reverser) {
        return List.of(reverser.getTypedEnergyStored(LatexEnergyType.WLP), reverser.getTypedEnergyStored(LatexEnergyType.DLP));
    }

    private static List<String> texts(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void theReverserTurnsGasFromItsBackPipeIntoGasForItsFrontPipePayingWlpAndDlpFromItsSidesEachTick() {
        BlockPos pos = TestServer.freshPos();
        ReverserBlockEntity reverser = reverser(pos);
        // 1500 mB of spent waste goes into the back pipe.
        gas(pos.m_122019_(), Direction.DOWN).insertChemical(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(1500), Action.EXECUTE);
        power(pos, 10, 0);
        tick(3);
        // After three ticks the waste is all in the input tank, but with no DLP the status is
        // DARK_LOW, progress stays 0 and the 10 WLP is kept.
        assertEquals(List.of(1500L, Status.DARK_LOW, 0, List.of(10, 0)), List.of(reverser.inputTank.getStored(), reverser.status(), reverser.progress(),
                energy(reverser)));
        // Energy from the wrong side or of the wrong type is refused: DLP from the east, WLP from
        // the west and LP with no side all return 0.
        assertEquals(List.of(0, 0, 0), List.of(reverser.receiveTypedEnergy(LatexEnergyType.DLP, 5, Direction.EAST),
                reverser.receiveTypedEnergy(LatexEnergyType.WLP, 5, Direction.WEST), reverser.receiveTypedEnergy(LatexEnergyType.LP, 5, null)));
        // No Forge Energy capability and no gas handler on the east side.
        assertFalse(reverser.getCapability(ForgeCapabilities.ENERGY, null).isPresent() || gas(pos, Direction.EAST) != null);

        power(pos, 10, 20);
        // Ticks until progress reaches 10, at most 30, so the pipe delay doesn't decide the count.
        for (int i = 0; i < 30 && reverser.progress() < 10; i++) {
            tick(1);
        }
        // Paying 20 per second means 1 of each per tick: 20 WLP and 20 DLP delivered, minus 10
        // ticks of work, leaves 10 and 10.
        assertEquals(List.of(Status.RUNNING, 10, List.of(10, 10)), List.of(reverser.status(), reverser.progress(), energy(reverser)));
        // 10 of the 20 ticks of the batch shows as 0.5 of 1.0 s.
        assertEquals(List.of("Running", "Progress: 0.5 / 1.0 s"), texts(Jade.tooltip(level(), pos)));
        // HIGH control with no signal pauses it: status REDSTONE, with progress and energy
        // unchanged over two ticks.
        reverser.controlType = RedstoneControl.HIGH;
        tick(2);
        assertEquals(List.of(Status.REDSTONE, 10, List.of(10, 10)), List.of(reverser.status(), reverser.progress(), energy(reverser)));
        reverser.controlType = RedstoneControl.DISABLED;
        // Twelve more ticks finish the batch: 1000 of the 1500 mB used, the 1000 of output handed
        // whole to the front pipe, both stores spent and 500 left as INPUT_LOW.
        tick(12);
        assertEquals(List.of(Status.INPUT_LOW, 500L, 0L, 1000L, List.of(0, 0)), List.of(reverser.status(), reverser.inputTank.getStored(),
                reverser.outputTank.getStored(), gas(pos.m_122012_(), null).getChemicalInTank(0).getAmount(), energy(reverser)));

        reverser.inputTank.setStack(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(1000));
        // 9500 already in the output tank and m_7471_ on the front position; the next batch of
        // 1000 gives OUTPUT_FULL with progress 0 and no energy spent.
        reverser.outputTank.setStack(MekanismGases.FISSILE_FUEL.getStack(9500));
        level().m_7471_(pos.m_122012_(), false);
        power(pos, 20, 20);
        tick(5);
        assertEquals(List.of(Status.OUTPUT_FULL, 0, List.of(20, 20)), List.of(reverser.status(), reverser.progress(), energy(reverser)));
    }

    @Test
    void aBatchPaysEachRateOnceWholeWithTheCarriedPartsSettledOnItsLastTick() {
        // Each pair is {rate per second, ticks in batch}; the expected total is the rate times
        // ticks over 20, rounded up, so {7, 3} pays ceil(21 / 20) = 2.
        for (int[] batch : new int[][] {{20, 20}, {7, 3}, {30, 30}, {1, 1}}) {
            int paid = 0;
            int carried = 0;
            for (int tick = 1; tick <= batch[1]; tick++) {
                // The remainder carried in twentieths goes into the next step, and the last tick
                // is flagged so it settles what is left.
                DualEnergyProcess.Step step = DualEnergyProcess.step(batch[0], 0, carried, 0, tick == batch[1]);
                paid += step.white();
                carried = step.whiteRemainder();
                // The carried part stays in [0, 20), less than one whole unit.
                assertTrue(carried >= 0 && carried < 20);
            }
            assertEquals((batch[0] * batch[1] + 19) / 20, paid);
        }
    }

    @Test
    void theReverserKeepsItsWorkInItsSaveAndItsPowerInItsDroppedItem() {
        BlockPos pos = TestServer.freshPos();
        ReverserBlockEntity reverser = reverser(pos);
        reverser.inputTank.setStack(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(1000));
        // 90,000 WLP and 20 DLP with 1000 mB of waste, then four ticks of work before saving.
        reverser.receiveTypedEnergy(LatexEnergyType.WLP, 90_000, null);
        reverser.receiveTypedEnergy(LatexEnergyType.DLP, 20, null);
        tick(4);
        // The drain flag is turned on before saving, so its persistence is checked too.
        reverser.toggleDrain();
        // A new entity from the same type and state loads the first one's saved tag; progress,
        // energy, input and draining must all match.
        ReverserBlockEntity loaded = (ReverserBlockEntity) reverser.m_58903_().m_155264_(pos, reverser.m_58900_());
        loaded.m_142466_(reverser.m_187480_());
        assertEquals(List.of(reverser.progress(), energy(reverser), 1000L, true), List.of(loaded.progress(), energy(loaded), loaded.inputTank.getStored(),
                loaded.isDraining()));

        // Exactly one drop, whose CEDualPower compound records the WLP.
        List<ItemStack> drops = Block.m_49869_(reverser.m_58900_(), level(), pos, reverser);
        assertEquals(1, drops.size());
        assertEquals(energy(reverser).get(0), ItemDataUtils.getDataMapIfPresent(drops.get(0)).m_128469_("CEDualPower").m_128451_("WLP"));
        BlockPos placed = TestServer.freshPos();
        level().m_46597_(placed, GasCompat.REVERSER.getBlock().m_49966_());
        // Placing it with the dropped stack and a null placer must give both stores back.
        GasCompat.REVERSER.getBlock().m_6402_(level(), placed, level().m_8055_(placed), null, drops.get(0));
        assertEquals(energy(reverser), energy((ReverserBlockEntity) level().m_7702_(placed)));
    }

    @Test
    void theReverserScreenShowsItsStateAndItsDrainButtonEmptiesTheInputOutOfTheBack() {
        BlockPos pos = TestServer.freshPos();
        ReverserBlockEntity reverser = reverser(pos);
        reverser.inputTank.setStack(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(1500));
        reverser.receiveTypedEnergy(LatexEnergyType.WLP, 90_000, null);
        BlockState state = level().m_8055_(pos);
        // The use call passes the client connection as the player; two ticks later the client's
        // screen is a ReverserScreen.
        state.m_60734_().m_6227_(state, level(), pos, TestServer.CLIENT.getConnection(), InteractionHand.MAIN_HAND, null);
        tick(2);
        ReverserScreen screen = assertInstanceOf(ReverserScreen.class, TestServer.CLIENT.f_91080_);
        ReverserBlockEntity shown = (ReverserBlockEntity) TestServer.CLIENT.f_91073_.m_7702_(pos);
        // The client's copy is synced: 90,000 WLP, DARK_LOW with no DLP and a 20-tick process.
        assertEquals(List.of(90_000, Status.DARK_LOW, 20), List.of(shown.getTypedEnergyStored(LatexEnergyType.WLP), shown.status(), shown.processTicks()));

        ((Button) screen.widgets.stream().filter(TranslationButton.class::isInstance).findFirst().orElseThrow()).m_5691_();
        // After the drain button, three ticks let the request reach the server, empty the input
        // and sync the flag back.
        tick(3);
        assertEquals(List.of(true, true, Status.DRAINING, 0L), List.of(reverser.isDraining(), shown.isDraining(), reverser.status(),
                reverser.inputTank.getStored()));
        // All 1500 mB went out into the back pipe.
        assertEquals(1500, gas(pos.m_122019_(), null).getChemicalInTank(0).getAmount());
        TestServer.CLIENT.getConnection().m_6915_();
    }

    @Test
    void reversingRecipesAreReadInExactTwentiethsOfASecondWithinTheirLimitsAndSentWhole() {
        // The time in seconds becomes ticks at 20 per second: '1.5' gives 30, and the per-second
        // rates are kept as given.
        ReversingRecipe.Serializer serializer = new ReversingRecipe.Serializer();
        String json = "{input: %s, output: {gas: 'mekanism:fissile_fuel', amount: %s}, time: %s, wlp_per_second: %s, dlp_per_second: 20}";
        String input = "{gas: 'mekanism:spent_nuclear_waste', amount: 1000}";
        ReversingRecipe recipe = serializer.m_6729_(WASTE_TO_FUEL, JsonParser.parseString(json.formatted("[" + input + "]", 1000, "'1.5'", 30)).getAsJsonObject());
        assertEquals(List.of(30, 30, 20), List.of(recipe.ticks(), recipe.whiteRate(), recipe.darkRate()));
        // Each case must be rejected: a bare string as input, 0.03 s (0.6 of a tick), a time of 0,
        // an output of 10001, a WLP rate of 0, a rate of 2000001 and an input amount of 0.
        for (String[] bad : new String[][] {{"'waste'", "1000", "1", "20"}, {input, "1000", "0.03", "20"}, {input, "1000", "0", "20"},
                {input, "10001", "1", "20"}, {input, "1000", "1", "0"}, {input, "1000", "1", "2000001"}, {input.replace("1000", "0"), "1000", "1", "20"}}) {
            assertThrows(JsonSyntaxException.class, () -> serializer.m_6729_(WASTE_TO_FUEL, JsonParser.parseString(json.formatted((Object[]) bad)).getAsJsonObject()));
        }

        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buffer, recipe);
        // Writing to a buffer and reading it back must keep the signature.
        assertEquals(recipe.signature(), serializer.m_8005_(WASTE_TO_FUEL, buffer).signature());
        // The input matches spent nuclear waste only, not plain nuclear waste.
        assertFalse(recipe.getInput().testType(MekanismGases.NUCLEAR_WASTE.get()));
    }

    @Test
    void theGasesTabPackJeiCategoryAndInfoPagesAreThere() {
        // Every basic gas key is registered under the changed_extra namespace.
        GasCompat.BASIC_GASES.keySet().forEach(gas -> assertTrue(MekanismAPI.gasRegistry().containsKey(new ResourceLocation("changed_extra", gas))));
        List<ItemStack> tab = CETabs.EXTRA.get().displayItems();
        assertTrue(tab.stream().anyMatch(stack -> stack.m_41720_() == GasCompat.REVERSER.m_5456_()) && tab.stream().anyMatch(stack -> stack.m_41720_() == GasCompat.GAS_PIPE.m_5456_()));
        assertTrue(TestServer.SERVER.m_129891_().m_10523_().contains("changed_extra:gas_technology"));

        ReversingRecipe recipe = (ReversingRecipe) JustEnoughItems.RECIPES.get(GasJei.TYPE).get(0);
        assertEquals(WASTE_TO_FUEL, recipe.m_6423_());
        List<List<JustEnoughItems.Slot>> shown = JustEnoughItems.show(GasJei.TYPE, new GuiGraphics());
        // The first JEI recipe shows 1000 of spent waste in and 1000 of fissile fuel out.
        assertEquals(List.of(List.<Object>of(MekanismGases.SPENT_NUCLEAR_WASTE.getStack(1000)), List.<Object>of(MekanismGases.FISSILE_FUEL.getStack(1000))),
                shown.get(0).stream().map(JustEnoughItems.Slot::contents).toList());
        // A tooltip at point (146, 30) of the category gives the DLP rate and the cost of a whole
        // one-second batch.
        assertEquals(List.of("20 DLP/s", "A whole batch costs 20 WLP and 20 DLP"),
                texts(((GasJei) JustEnoughItems.CATEGORIES.get(GasJei.TYPE)).getTooltipStrings(recipe, null, 146, 30)));
        assertEquals(GasCompat.REVERSER.m_5456_(), JustEnoughItems.CATALYSTS.get(GasJei.TYPE).get(0).m_41720_());
        assertEquals(List.of("Carries gas like Mekanism's basic pressurized tube."), texts(JustEnoughItems.INFO.get(GasCompat.GAS_PIPE.m_5456_())));
    }

    @Test
    void theServerStartedToVerifyGasTechnologyPassesEveryGasCheck() throws Exception {
        Path dir = Files.createTempDirectory("gas");
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dchanged_extra.verifyGasTechnology=true",
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        server.getOutputStream().close();
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        // The check file must read exactly 51 passed assertions, so a change in the number of
        // checks fails this test.
        assertEquals("PASS: 51 assertions\n", Files.readString(dir.resolve("gas-checks.txt")));
    }
}
