/*
 * Integration tests for the fission reactor upgrades on a TestServer level. Each test builds a
 * reactor with reactor(), sets heat, fuel and coolant with run() where needed, advances time with
 * tick() and then reads the multiblock data and the FissionUpgradeState reached through the
 * FissionUpgradeAccess cast. Upgrades fill the interior of the z=0 face in the order upgrade()
 * gives, so index 0 is always the first one, and neighbour blocks for the ME and thermoelectric
 * tests go one step further out in -z. Config changed by a test is put back in a finally block so
 * later tests see the old value. The last two tests check registration and a separate verification
 * server process.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.IGrid;
import appeng.api.stacks.AEFluidKey;
import appeng.api.storage.StorageCells;
import appeng.api.storage.cells.StorageCell;
import appeng.blockentity.networking.EnergyCellBlockEntity;
import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionCompat;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionConfig;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionMeInterface;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionThermoelectricBlock;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionThermoelectricBlockEntity;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionUpgrade;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionUpgradeAccess;
import github.com.gengyoubo.CE.compat.mekanism.fission.FissionUpgradeState;
import github.com.gengyoubo.CE.init.CETabs;
import mekanism.common.registries.MekanismGases;
import mekanism.common.util.ItemDataUtils;
import mekanism.generators.client.jei.GeneratorsJEIRecipeType;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;
import mekanism.generators.common.registries.GeneratorsBlocks;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;
import mezz.jei.JustEnoughItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import snownee.jade.Jade;

@ExtendWith(TestServer.class)
class FissionTest {
    private static ServerLevel level() {
        return TestServer.level();
    }

    /**
     * Each step is one TestServer.CLIENT tick; formation and upgrade counting in these tests only
     * move forward through such ticks.
     */
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            TestServer.CLIENT.tick();
        }
    }

    /** A 5x5x5 casing shell with one fuel assembly, the upgrades in the middle of its z=0 face, formed by one tick. */
    private static BlockPos reactor(FissionUpgrade... upgrades) {
        BlockPos base = TestServer.freshPos();
        // Cells on any face of the 5x5x5 cube are casing; the 3x3x3 interior gets f_50016_.
        for (int x = 0; x < 5; x++) for (int y = 0; y < 5; y++) for (int z = 0; z < 5; z++) {
            boolean shell = x == 0 || x == 4 || y == 0 || y == 4 || z == 0 || z == 4;
            level().m_46597_(base.m_7918_(x, y, z), (shell ? GeneratorsBlocks.FISSION_REACTOR_CASING.getBlock() : Blocks.f_50016_).m_49966_());
        }
        // The single fuel assembly is on the interior floor at the centre column.
        level().m_46597_(base.m_7918_(2, 1, 2), GeneratorsBlocks.FISSION_FUEL_ASSEMBLY.getBlock().m_49966_());
        for (int i = 0; i < upgrades.length; i++) {
            level().m_46597_(upgrade(base, i), FissionCompat.UPGRADES.get(upgrades[i]).getBlock().m_49966_());
        }
        // The tick lets the reactor form before callers read data(base).
        tick(1);
        return base;
    }

    /**
     * Maps an index onto the 3x3 interior of the z=0 face row by row: 0 is (1,1,0), 2 is (3,1,0)
     * and 3 wraps to (1,2,0).
     */
    private static BlockPos upgrade(BlockPos base, int index) {
        return base.m_7918_(1 + index % 3, 1 + index / 3, 0);
    }

    /**
     * Reads the multiblock through the corner casing at base, which is shell in every reactor
     * built here.
     */
    private static FissionReactorMultiblockData data(BlockPos base) {
        return ((TileEntityFissionReactorCasing) level().m_7702_(base)).getMultiblock();
    }

    /**
     * The cast needs the multiblock data to carry the mod's FissionUpgradeAccess; the state it
     * returns holds the upgrade counts.
     */
    private static FissionUpgradeState upgrades(BlockPos base) {
        return ((FissionUpgradeAccess) data(base)).changed_extra$fissionUpgrades();
    }

    /** Running at the temperature with 1000 mB of fuel, a burn limit of 1 mB/t and the water given. */
    private static FissionReactorMultiblockData run(BlockPos base, double kelvin, int water) {
        FissionReactorMultiblockData reactor = data(base);
        // Heat is set as temperature times heat capacity, so the reactor's temperature comes out
        // as the kelvin given.
        reactor.heatCapacitor.setHeat(kelvin * reactor.heatCapacitor.getHeatCapacity());
        reactor.fuelTank.setStack(MekanismGases.FISSILE_FUEL.getStack(1000));
        reactor.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, water));
        // A burn limit of 1 mB/t keeps the expected rates exact, such as the 1.01 that one
        // PROCESSOR_X gives.
        reactor.rateLimit = 1;
        reactor.setActive(true);
        return reactor;
    }

    private static List<String> texts(List<Component> lines) {
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Calls m_6227_ on the block for the main hand with a null hit result, as the repair and
     * inspect steps need.
     */
    private static void use(BlockPos pos, ServerPlayer player) {
        BlockState state = level().m_8055_(pos);
        state.m_60734_().m_6227_(state, level(), pos, player, InteractionHand.MAIN_HAND, null);
    }

    @Test
    void aFormedReactorCountsItsUpgradesEachTickAndBurnsAndBoilsWithThem() {
        BlockPos base = reactor(FissionUpgrade.COOLING, FissionUpgrade.COOLING, FissionUpgrade.PROCESSOR_X, FissionUpgrade.PROCESSOR_Y);
        assertTrue(data(base).isFormed());
        // Two COOLING, one each of PROCESSOR_X and PROCESSOR_Y; SCRAM shows that a type not built
        // in counts as 0.
        assertEquals(List.of(2, 1, 1, 0), List.of(upgrades(base).count(FissionUpgrade.COOLING), upgrades(base).count(FissionUpgrade.PROCESSOR_X),
                upgrades(base).count(FissionUpgrade.PROCESSOR_Y), upgrades(base).count(FissionUpgrade.SCRAM)));
        // RETURN_CHANCE at 1.0 makes the fuel return certain; the finally puts the old value back
        // even when an assertion fails.
        double chance = FissionConfig.RETURN_CHANCE.get();
        FissionConfig.RETURN_CHANCE.set(1.0);
        try {
            FissionReactorMultiblockData reactor = run(base, 500, 1_000_000);
            tick(1);
            // X: 1.01 of heat and waste for 1/1.01 mB of fuel, which Y at a full chance gives back.
            assertEquals(1.01, reactor.lastBurnRate, 1e-9);
            // Waste is summed from the tank and partialWaste because the fractional part is held
            // outside the tank.
            assertEquals(1.01, reactor.wasteTank.getStored() + reactor.partialWaste, 1e-9);
            assertEquals(1000, reactor.fuelTank.getStored() + reactor.burnRemaining, 1e-9);
            // Two cooling blocks: the steam of 500 K for 1/1.02 of the water, rounded up.
            assertTrue(reactor.lastBoilRate > 100);
            // With two cooling blocks the water used is the boil rate over 1.02, rounded up: a
            // boil rate of 102 uses ceil(102 / 1.02) = 100 mB.
            assertEquals(1_000_000 - (int) Math.ceil(reactor.lastBoilRate / 1.02), reactor.fluidCoolantTank.getFluidAmount());
        } finally {
            FissionConfig.RETURN_CHANCE.set(chance);
        }

        // Replacing an upgrade with casing unforms the reactor; its upgrade state counts what stays.
        FissionReactorMultiblockData reactor = data(base);
        level().m_46597_(upgrade(base, 0), GeneratorsBlocks.FISSION_REACTOR_CASING.getBlock().m_49966_());
        assertFalse(reactor.isFormed());
        ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades().beforeTick(reactor, level());
        // Calling beforeTick directly recounts the state of the old data object without waiting
        // for a tick; one COOLING is left.
        assertEquals(1, ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades().count(FissionUpgrade.COOLING));
        // A tick forms the reactor again, and the new data counts the same single COOLING.
        tick(1);
        assertTrue(data(base).isFormed());
        assertEquals(1, upgrades(base).count(FissionUpgrade.COOLING));
    }

    @Test
    void theScramStopsAReactorWhoseWaterWouldNotLastTenSecondsAndLeavesSodiumCoolingAlone() {
        BlockPos base = reactor(FissionUpgrade.SCRAM);
        // 100 mB of water at 300 K is the case of water that would not last ten seconds.
        FissionReactorMultiblockData reactor = run(base, 300, 100);
        tick(1);
        assertFalse(reactor.isActive());
        // The SCRAM stops it before any burn: rate 0 and all 1000 mB of fuel left.
        assertEquals(List.of(0.0, 1000L), List.of(reactor.lastBurnRate, reactor.fuelTank.getStored()));
        // A full water tank alone does not restart it; it stays stopped until run() activates it
        // again.
        reactor.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, reactor.fluidCoolantTank.getCapacity()));
        tick(1);
        assertFalse(reactor.isActive());

        // run() activates it again with no water and 1000 of sodium in the gas coolant tank; the
        // SCRAM leaves it burning at the full 1 mB/t limit.
        run(base, 300, 0).gasCoolantTank.setStack(MekanismGases.SODIUM.getStack(1000));
        tick(1);
        assertTrue(reactor.isActive());
        assertEquals(1, reactor.lastBurnRate);
    }

    @Test
    void theMeInterfaceFillsTheReactorWithWaterFromItsPoweredGrid() {
        BlockPos base = reactor(FissionUpgrade.ME_PORT);
        // The energy cell is outside the port, one step further in -z from the reactor face.
        BlockPos cellPos = upgrade(base, 0).m_7918_(0, 0, -1);
        level().m_46597_(cellPos, AEBlocks.ENERGY_CELL.block().m_49966_());
        ((EnergyCellBlockEntity) level().m_7702_(cellPos)).injectAEPower(1000, Actionable.MODULATE);
        tick(1);
        FissionMeInterface port = (FissionMeInterface) level().m_7702_(upgrade(base, 0));
        // The player who places it owns its node, which is saved with it.
        ServerPlayer player = TestServer.player();
        Block block = FissionCompat.UPGRADES.get(FissionUpgrade.ME_PORT).getBlock();
        // m_6402_ is called with the player; after it the saved FissionMeNode compound holds the
        // player's UUID string as owner.
        block.m_6402_(level(), port.m_58899_(), block.m_49966_(), player, new ItemStack(block));
        assertEquals(player.m_20148_().toString(), port.m_187480_().m_128469_("FissionMeNode").m_128461_("owner"));
        IGrid grid = port.getMainNode().getGrid();
        // A 64k fluid cell with 20,000,000 of water and 1000 of f_76195_ is mounted as global
        // storage on the port's grid.
        StorageCell cell = StorageCells.getCellInventory(AEItems.FLUID_CELL_64K.stack(), null);
        cell.insert(AEFluidKey.of(Fluids.f_76193_), 20_000_000, Actionable.MODULATE, null);
        cell.insert(AEFluidKey.of(Fluids.f_76195_), 1000, Actionable.MODULATE, null);
        grid.getStorageService().addGlobalStorageProvider(mounts -> mounts.mount(cell));
        FissionReactorMultiblockData reactor = data(base);
        tick(1);
        int capacity = reactor.fluidCoolantTank.getCapacity();
        assertEquals(capacity, reactor.fluidCoolantTank.getFluidAmount());
        // Exactly the tank's capacity of water leaves the cell and the other fluid stays, so only
        // water is drawn.
        assertEquals(20_000_000 - capacity, cell.extract(AEFluidKey.of(Fluids.f_76193_), Long.MAX_VALUE, Actionable.SIMULATE, null));
        assertEquals(1000, cell.extract(AEFluidKey.of(Fluids.f_76195_), Long.MAX_VALUE, Actionable.SIMULATE, null));

        // Without power the interface draws nothing.
        grid.getEnergyService().extractAEPower(1e9, Actionable.MODULATE, PowerMultiplier.ONE);
        // One tick passes on the drained grid before the tank is emptied, so the refill check
        // below runs with no power.
        tick(1);
        reactor.fluidCoolantTank.setEmpty();
        tick(1);
        assertTrue(reactor.fluidCoolantTank.isEmpty());
    }

    /** A neighbour that takes any Forge Energy. */
    private static final class Sink extends BlockEntity implements IEnergyStorage {
        /**
         * Running total of FE taken in calls that were not simulated.
         */
        int received;

        Sink(BlockPos pos) {
            // Built with a null type and a fixed state and added to the level by the test itself.
            super(null, pos, Blocks.f_50069_.m_49966_());
        }

        @Override
        public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
            // The energy capability is offered on every side, including null; every other
            // capability is empty.
            return capability == ForgeCapabilities.ENERGY ? LazyOptional.of(() -> this).cast() : LazyOptional.empty();
        }

        public int receiveEnergy(int amount, boolean simulate) {
            // Takes the whole amount every time and counts it only when not simulated, so the
            // module is never refused.
            received += simulate ? 0 : amount;
            return amount;
        }

        public int extractEnergy(int amount, boolean simulate) {
            return 0;
        }

        public int getEnergyStored() {
            return received;
        }

        public int getMaxEnergyStored() {
            return Integer.MAX_VALUE;
        }

        public boolean canExtract() {
            return false;
        }

        public boolean canReceive() {
            return true;
        }
    }

    @Test
    void theThermoelectricModuleTurnsReactorHeatIntoEnergyForItsNeighbourFusesAndShowsItsState() {
        BlockPos base = reactor(FissionUpgrade.THERMOELECTRIC);
        BlockPos pos = upgrade(base, 0);
        // The sink is one step further out than the module; a block state is put at its position
        // before the entity is added there.
        Sink sink = new Sink(pos.m_7918_(0, 0, -1));
        level().m_46597_(sink.m_58899_(), Blocks.f_50069_.m_49966_());
        level().m_151523_(sink);
        FissionThermoelectricBlockEntity module = (FissionThermoelectricBlockEntity) level().m_7702_(pos);
        FissionReactorMultiblockData reactor = data(base);
        // 1100 K set the same way as in run(), as heat equal to temperature times capacity.
        reactor.heatCapacitor.setHeat(1100 * reactor.heatCapacitor.getHeatCapacity());
        tick(1);
        // The full 100000 J/t of heat at 1100 K, a fraction of it as electricity: 2.5 J for each FE handed on.
        assertEquals(100_000, module.lastHeat(), 1e-6);
        assertTrue(sink.received > 0 && module.lastElectricity() < module.lastHeat());
        // Every joule made is either handed on at 2.5 J per FE or still stored: 400 FE handed on
        // plus 1000 J stored means 2000 J made.
        assertEquals(module.lastElectricity(), sink.received * 2.5 + module.energy().storedJoules(), 1e-6);
        assertTrue(level().m_8055_(pos).m_61143_(FissionThermoelectricBlock.LIT));

        // At 1800 K the module fuses within one tick, shown by isFused and by the block's FUSED
        // property.
        reactor.heatCapacitor.setHeat(1800 * reactor.heatCapacitor.getHeatCapacity());
        tick(1);
        assertTrue(module.isFused() && level().m_8055_(pos).m_61143_(FissionThermoelectricBlock.FUSED));

        // A core repairs it only in a stopped reactor below 450 K, and is used up then.
        ServerPlayer player = TestServer.player();
        // Two cores, so one is left to count after a repair.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FissionCompat.HEAT_EXCHANGE_CORE.get(), 2));
        // The first use fails while the reactor is still at 1800 K, sends the first message and
        // uses no core.
        use(pos, player);
        reactor.heatCapacitor.setHeat(300 * reactor.heatCapacitor.getHeatCapacity());
        // At 300 K, below 450 K and with the reactor never activated, the repair works and uses
        // one core.
        use(pos, player);
        assertFalse(module.isFused());
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(List.of("Repair needs a formed, stopped reactor below 450 K", "Thermoelectric module repaired"), texts(player.messages));

        // Messages are cleared so only the inspect summary from the sneaking, empty-handed use is
        // read.
        player.messages.clear();
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_20260_(true);
        use(pos, player);
        List<String> summary = texts(player.messages);
        assertEquals(List.of("Status: Idle", "Energy %s / 2500000.00 J".formatted(FissionThermoelectricBlockEntity.number(module.energy().storedJoules())),
                "Modules: 1 intact, 0 fused"), List.of(summary.get(0), summary.get(2), summary.get(3)));
        // The Jade tooltip for the block must list the same lines as the chat summary.
        assertEquals(summary, texts(Jade.tooltip(level(), pos)));
    }

    @Test
    void aBrokenModuleKeepsItsDataInTheDroppedItemWhichShowsItAndGivesItBackWhenPlaced() {
        BlockPos base = reactor(FissionUpgrade.THERMOELECTRIC);
        FissionThermoelectricBlockEntity module = (FissionThermoelectricBlockEntity) level().m_7702_(upgrade(base, 0));
        // The module gets 1234.5 J and is fused, so the dropped item has both to carry.
        module.energy().loadJoules(1234.5);
        module.fuse();
        // The block is broken with drops on, and the first spawned entity is taken as the dropped
        // item.
        ItemStack drop = ((ItemEntity) TestServer.spawnedBy(() -> level().m_46961_(upgrade(base, 0), true)).get(0)).m_32055_();
        assertFalse(data(base).isFormed());
        assertTrue(ItemDataUtils.getCompound(drop, "CEThermoelectric").m_128471_("Fused"));
        assertEquals(List.of("Fission Thermoelectric Module", "Fission reactor casing upgrade: build it into the reactor's shell",
                "Turns reactor heat into energy", "Fused", "Sneak-use with an empty hand to inspect"), texts(drop.m_41651_(null, null)));

        BlockPos pos = TestServer.freshPos();
        Block block = FissionCompat.UPGRADES.get(FissionUpgrade.THERMOELECTRIC).getBlock();
        level().m_46597_(pos, block.m_49966_());
        // m_6402_ with the dropped stack must give the new entity the fused flag and the stored
        // joules back; a fresh position keeps it out of any reactor.
        block.m_6402_(level(), pos, level().m_8055_(pos), TestServer.player(), drop);
        FissionThermoelectricBlockEntity placed = (FissionThermoelectricBlockEntity) level().m_7702_(pos);
        assertTrue(placed.isFused());
        assertEquals(1234.5, placed.energy().storedJoules());
    }

    @Test
    void theUpgradesAreInTheirPacksTheExtraTabAndJeiWithTheirConfigValues() {
        List<Item> upgrades = new ArrayList<>();
        FissionCompat.UPGRADES.values().forEach(block -> upgrades.add(block.m_5456_()));
        // Six upgrade blocks are registered.
        assertEquals(6, upgrades.size());
        // Both data packs must be enabled on the server.
        assertTrue(TestServer.SERVER.m_129891_().m_10523_().containsAll(List.of("changed_extra:fission_upgrades", "changed_extra:fission_me")));
        assertTrue(TestServer.SERVER.m_129894_().m_44043_(new ResourceLocation("changed_extra:fission/fission_me_interface")).isPresent());
        List<Item> tab = CETabs.EXTRA.get().displayItems().stream().map(ItemStack::m_41720_).toList();
        assertTrue(tab.containsAll(upgrades) && tab.contains(FissionCompat.HEAT_EXCHANGE_CORE.get()));
        // The JEI catalysts for the fission category are exactly the upgrade items, in the order
        // UPGRADES gives them.
        assertEquals(upgrades, JustEnoughItems.CATALYSTS.get(GeneratorsJEIRecipeType.FISSION).stream().map(ItemStack::m_41720_).toList());
        // The 1.00% per block in the PROCESSOR_X info matches the 1.01 factor in the burn test.
        assertEquals(List.of("Replaces a casing block of a Mekanism fission reactor.", "Each block adds 1.00% fuel efficiency and 1.00% heat and waste."),
                texts(JustEnoughItems.INFO.get(FissionCompat.UPGRADES.get(FissionUpgrade.PROCESSOR_X).m_5456_())));
    }

    @Test
    void theServerStartedToVerifyFissionRunsTheChecksWritesThemAndHalts() throws Exception {
        Path dir = Files.createTempDirectory("fission");
        // A second JVM on the same class path starts the server in a temp directory with the
        // verifyFission property, and its output is discarded.
        Process server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-Dchanged_extra.verifyFission=true",
                "-cp", System.getProperty("java.class.path"), "net.minecraft.server.Main")
                .directory(dir.toFile()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Closing stdin gives the server no console input, so it can halt on its own.
        server.getOutputStream().close();
        // The process must end within 60 seconds, and the file it writes must start with PASS.
        assertTrue(server.waitFor(60, TimeUnit.SECONDS));
        assertTrue(Files.readString(dir.resolve("fission-checks.txt")).startsWith("PASS: "));
    }
}
