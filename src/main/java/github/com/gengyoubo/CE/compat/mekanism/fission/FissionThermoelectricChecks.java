/*
 * Tests the thermoelectric casing module against a real formed fission reactor. Any mismatch fails
 * through the shared regression check, with a "Thermo: " prefix on the message. prepareNativeTick
 * stages the reactor before a native tick runs. verify then reads that tick's results and drives
 * further scenarios through settle, which runs one pre-coolant thermal pass over the listed
 * modules. verify starts with the standalone energy-buffer checks. The later scenarios share and
 * change the reactor's heat, damage, active flag and module buffers in sequence, so each one first
 * resets the state it depends on.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.util.List;

import mekanism.api.Action;
import mekanism.api.math.FloatingLong;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.config.MekanismConfig;
import mekanism.common.util.HeatUtils;
import mekanism.common.util.ItemDataUtils;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fluids.FluidStack;

/** Real block-entity, save/load, placement, drop, repair, Jade and reactor-callback checks. */
final class FissionThermoelectricChecks {
	/**
	 * Must run before the native reactor tick that verify inspects. It clears activity and damage,
	 * sets the heat to 1100 K times the heat capacity, fills the coolant tank with water and
	 * empties each module's buffer, so the measured extraction starts from zero.
	 */
	static void prepareNativeTick(final ServerLevel level, final FissionReactorMultiblockData reactor, final List<BlockPos> positions) {
		check(reactor.isFormed(), "native fixture formed before running thermal tick");
		reactor.setActive(false);
		reactor.reactorDamage = 0;
		reactor.heatCapacitor.setHeat(1100D * reactor.heatCapacitor.getHeatCapacity());
		reactor.fluidCoolantTank.setStack(new FluidStack(Fluids.f_76193_, reactor.fluidCoolantTank.getCapacity()));
		for (BlockPos pos : positions) {
			((FissionThermoelectricBlockEntity) level.m_7702_(pos)).energy().loadJoules(0);
		}
	}

	/**
	 * Passes the result to the shared regression checker and prefixes every message so that
	 * failures point to this suite.
	 */
	private static void check(final boolean value, final String message) {
		FissionRegressionChecks.check(value, "Thermo: " + message);
	}

	/**
	 * Compares doubles with an absolute tolerance of 1e-6 and adds the actual and expected values
	 * to the failure message.
	 */
	private static void near(final double actual, final double expected, final String message) {
		check(Math.abs(actual - expected) < 1e-6D, message + " (" + actual + ", expected " + expected + ")");
	}

	/**
	 * Expects positions to hold exactly two thermoelectric modules of this reactor, and expects
	 * prepareNativeTick and one native tick to have run already. It finishes with the modules
	 * repaired, their buffers empty and the boil rate cleared.
	 */
	static void verify(final ServerLevel level, final FissionReactorMultiblockData reactor, final List<BlockPos> positions) {
		energy();
		final List<FissionThermoelectricBlockEntity> modules = positions.stream().map(pos -> (FissionThermoelectricBlockEntity) level.m_7702_(pos)).toList();
		check(modules.size() == 2 && modules.stream().allMatch(m -> m.getMultiblock() == reactor), "modules share the actual formed reactor");
		for (FissionThermoelectricBlockEntity module : modules) {
			for (Direction side : Direction.values()) {
				check(module.getCapability(ForgeCapabilities.ENERGY, side).resolve().orElseThrow() == module.energy(), "FE faces share storage");
				check(module.getCapability(Capabilities.STRICT_ENERGY, side).resolve().orElseThrow() == module.energy(), "Mek faces share storage");
			}
		}
		final double capacity = reactor.heatCapacitor.getHeatCapacity();
		// Two modules taking 100000 heat each give 200000 in total, and this must be removed
		// before boiling reads the temperature.
		near(modules.stream().mapToDouble(FissionThermoelectricBlockEntity::lastHeat).sum(), 200000D, "native reactor tick executes thermal extraction before boiling");
		// The expected boiling is recomputed from the temperature left after extraction: 1100 K
		// minus 200000 divided by the capacity. The part above the base boil temperature is then
		// multiplied by boil efficiency, capacity and one half.
		final double remainingTemperature = 1100D - 200000D / capacity;
		final double steamHeat = reactor.getBoilEfficiency() * (remainingTemperature - HeatUtils.BASE_BOIL_TEMP) * capacity * 0.5D;
		final FissionUpgradeState state = ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades();
		// Expected steam is the smaller of the heat-derived amount and the tank capacity divided
		// by the upgrade state's water usage, then truncated to a whole number.
		final long expectedSteam = (long) Math.min(steamHeat * HeatUtils.getSteamEnergyEfficiency() / HeatUtils.getWaterThermalEnthalpy(), Math.floor(reactor.fluidCoolantTank.getCapacity() / state.waterUsage()));
		near(reactor.lastBoilRate, expectedSteam, "native boiling uses remaining heat, without double credit");
		final double boiling = reactor.lastBoilRate * HeatUtils.getWaterThermalEnthalpy() / HeatUtils.getSteamEnergyEfficiency();
		// The final heat must equal the starting heat minus the 200000 extracted, minus the boil
		// rate converted back to heat, minus the environmental loss scaled by capacity.
		near(reactor.heatCapacitor.getHeat(), 1100D * capacity - 200000D - boiling - reactor.lastEnvironmentLoss * capacity,
				"real tick conserves thermal extraction, steam heat and native environmental loss");
		// The native tick may have changed these, so later scenarios start inactive and undamaged.
		reactor.setActive(false);
		reactor.reactorDamage = 0;

		// Normal tick among all real modules.
		reset(modules);
		reactor.heatCapacitor.setHeat(1100D * capacity);
		settle(reactor, level, modules);
		near(1100D * capacity - reactor.heatCapacitor.getHeat(), 200000D, "two modules remove exactly two rated heat budgets");
		near(modules.get(0).lastHeat(), modules.get(1).lastHeat(), "identical modules receive equal heat");
		for (FissionThermoelectricBlockEntity module : modules) {
			near(module.lastHeat(), module.lastElectricity() + module.lastEnvironment(), "heat equals electricity plus environmental rejection");
			check(module.lastElectricity() > 0 && module.lastElectricity() < module.lastHeat(), "Carnot-adjusted conversion never mints energy");
		}

		// A stopped but heated reactor still cools.
		check(!reactor.isActive() && modules.get(0).lastHeat() > 0D, "stopped reactor still cools residual heat");

		// Full buffers still use only unused passive capacity: 25 percent per module.
		for (FissionThermoelectricBlockEntity module : modules) {
			// Buffers filled to the configured capacity leave no room for electricity, so only
			// passive cooling remains. The expected 50000 in total is 25000 per module, which is a
			// quarter of each module's 100000 share above.
			module.energy().loadJoules(FissionConfig.THERMO_CAPACITY.get());
		}
		reactor.heatCapacitor.setHeat(1100D * capacity);
		settle(reactor, level, modules);
		near(1100D * capacity - reactor.heatCapacitor.getHeat(), 50000D, "full buffers retain 25 percent passive cooling per module");
		near(modules.get(0).lastElectricity(), 0D, "full buffer generates no electricity");

		// A cold reactor is not cooled below the startup threshold;
		// once queued heat arrives, it settles before extraction.
		reset(modules);
		// 449 K is below the 450 K floor, so settling must leave the heat unchanged.
		reactor.heatCapacitor.setHeat(449D * capacity);
		settle(reactor, level, modules);
		near(reactor.heatCapacitor.getHeat(), 449D * capacity, "cold reactor is not cooled below startup threshold");
		// handleHeat queues 651 K worth of heat. Settling must first bring the reactor to 1100 K
		// and then remove the usual 200000.
		reactor.heatCapacitor.handleHeat(651D * capacity);
		settle(reactor, level, modules);
		near(reactor.heatCapacitor.getHeat(), 1100D * capacity - 200000D, "queued fuel/incoming heat settles before extraction");

		// With a tiny heat capacity and a raised module limit, scarce heat is
		// shared fairly and the temperature never drops below the floor.
		reset(modules);
		// The config maximum and the heat capacity are restored in finally, so later scenarios see
		// the original values even if a check throws.
		final double oldMaximum = FissionConfig.THERMO_MAX_HEAT.get();
		try {
			FissionConfig.THERMO_MAX_HEAT.set(1e9D);
			reactor.heatCapacitor.setHeatCapacity(1D, false);
			// With capacity 1 the heat equals the temperature, so only 0.01 lies above the 450
			// floor, and the two modules must split it evenly.
			reactor.heatCapacitor.setHeat(450.01D);
			settle(reactor, level, modules);
			near(reactor.heatCapacitor.getTemperature(), 450D, "shared heat budget preserves temperature floor under actual saturation");
			near(modules.get(0).lastHeat(), modules.get(1).lastHeat(), "scarce heat allocation is fair");
		} finally {
			FissionConfig.THERMO_MAX_HEAT.set(oldMaximum);
			reactor.heatCapacitor.setHeatCapacity(capacity, false);
		}

		// Cross the native booming threshold: the same settlement that sees this
		// hot snapshot also fuses the modules.
		reset(modules);
		// The heat must stay at exactly 1800 times the capacity, which shows the modules fused in
		// this same pass without extracting anything.
		reactor.heatCapacitor.setHeat(1800D * capacity);
		settle(reactor, level, modules);
		check(modules.stream().allMatch(FissionThermoelectricBlockEntity::isFused), "all modules fuse from same hot snapshot");
		near(reactor.heatCapacitor.getHeat(), 1800D * capacity, "fusion happens before any protective extraction");

		// Real save/load, survival drop NBT, actual block placement and API side
		// faces preserve this fused module's stored energy and status.
		FissionThermoelectricBlockEntity module = modules.get(0);
		// A fractional balance checks that save, drops and placement keep values finer than whole
		// FE units.
		module.energy().loadJoules(12345.6789123D);
		check(module.energy().extractEnergy(1, true) == 1, "fused module can still export stored electricity");
		final CompoundTag saved = module.m_187480_();
		// Creates a second block entity of the same type at the same position and state, then
		// loads it from the saved tag.
		final FissionThermoelectricBlockEntity reloaded = (FissionThermoelectricBlockEntity) module.m_58903_().m_155264_(module.m_58899_(), module.m_58900_());
		reloaded.m_142466_(saved);
		check(reloaded.isFused(), "block entity save/load preserves fuse");
		near(reloaded.energy().storedJoules(), module.energy().storedJoules(), "block entity save/load preserves fractional Joules");

		// The loot for the module's block must be one stack whose CEThermoelectric data keeps both
		// the Fused flag and the Joules value.
		final List<ItemStack> drops = Block.m_49869_(module.m_58900_(), level, module.m_58899_(), module);
		check(drops.size() == 1 && ItemDataUtils.getCompound(drops.get(0), "CEThermoelectric").m_128471_("Fused"), "actual survival loot preserves fuse");
		near(ItemDataUtils.getCompound(drops.get(0), "CEThermoelectric").m_128459_("Joules"), 12345.6789123D, "actual survival loot preserves fractional energy");

		// The dropped stack is placed at a separate position through the block's placement hook
		// with a fake player. That block is removed again after the unformed-repair check.
		final BlockPos placed = new BlockPos(60, 120, 64);
		final FissionUpgradeBlock block = FissionCompat.UPGRADES.get(FissionUpgrade.THERMOELECTRIC).getBlock();
		level.m_46597_(placed, block.m_49966_());
		final FakePlayer player = FakePlayerFactory.getMinecraft(level);
		block.m_6402_(level, placed, level.m_8055_(placed), player, drops.get(0));
		FissionThermoelectricBlockEntity replaced = (FissionThermoelectricBlockEntity) level.m_7702_(placed);
		check(replaced.isFused(), "placing the dropped module does not repair it");
		near(replaced.energy().storedJoules(), 12345.6789123D, "placement restores stored energy");

		// Only a complete, cold, inactive reactor can repair, and one core is consumed.
		check(!replaced.repair(player), "unformed module cannot be repaired");
		level.m_7471_(placed, false);
		// The module is still at 1800 K here, so repair must be refused for heat before the
		// reactor is cooled to 300 K.
		check(!module.repair(player), "hot module cannot be repaired");
		reactor.heatCapacitor.setHeat(300D * capacity);
		reactor.setActive(true);
		check(!module.repair(player), "running reactor cannot be repaired");
		reactor.setActive(false);
		// Two cores in the main hand let the right-click path be checked for taking exactly one,
		// with a stack count of 1 left afterwards.
		player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(FissionCompat.HEAT_EXCHANGE_CORE.get(), 2));
		block.m_6227_(module.m_58900_(), level, module.m_58899_(), player, InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.m_82512_(module.m_58899_()), Direction.NORTH, module.m_58899_(), false));
		check(!module.isFused() && player.m_21205_().m_41613_() == 1, "safe right-click repair consumes exactly one core");
		near(module.energy().storedJoules(), 12345.6789123D, "repair retains energy");
		check(modules.get(1).repair(player), "second module repairs independently");

		// Full damage at a lower temperature also fuses the modules.
		reactor.reactorDamage = 100D;
		reactor.heatCapacitor.setHeat(1200D * capacity);
		settle(reactor, level, modules);
		check(modules.stream().allMatch(FissionThermoelectricBlockEntity::isFused), "100 percent damage at 1200 K also fuses all modules");
		reactor.reactorDamage = 0;
		reactor.heatCapacitor.setHeat(300D * capacity);
		for (FissionThermoelectricBlockEntity tile : modules) {
			check(tile.repair(player), "cold repair restores casing without unforming reactor");
		}
		check(reactor.isFormed(), "visual state changes preserve native structure");
		// summary returns one component per line, and exactly four are expected. The Jade provider
		// sends this same list.
		check(module.summary().size() == 4, "Jade and inspection expose status, rates, energy and module counts");

		// The native meltdown callback must find the modules without cached discovery.
		state.thermal().setModules(List.of());
		reactor.meltdownHappened(level);
		check(modules.stream().allMatch(FissionThermoelectricBlockEntity::isFused), "actual meltdown callback finds modules without cached discovery");
		reactor.reactorDamage = 0;
		// After the meltdown, the upgrade state runs its pre-tick step before the modules are
		// repaired and their buffers emptied.
		state.beforeTick(reactor, level);
		for (FissionThermoelectricBlockEntity tile : modules) {
			tile.repair(player);
		}
		reset(modules);
		reactor.lastBoilRate = 0;
	}

	/**
	 * Empties every module buffer so that each scenario measures electricity and extraction from
	 * zero.
	 */
	private static void reset(final List<FissionThermoelectricBlockEntity> modules) {
		modules.forEach(m -> m.energy().loadJoules(0));
	}

	/**
	 * Runs one thermal pass on a new state holding the given modules, not on the reactor's own
	 * upgrade state, and passes 300 as the last argument. Each call therefore starts with no state
	 * carried over from earlier passes.
	 */
	private static void settle(final FissionReactorMultiblockData reactor, final ServerLevel level, final List<FissionThermoelectricBlockEntity> modules) {
		final FissionThermalState thermal = new FissionThermalState();
		thermal.setModules(modules);
		thermal.beforeCoolant(reactor, level, 300);
	}

	/**
	 * Tests the buffer alone, with a 2.5e6 J capacity and a 16000 FE per-tick output cap. The tick
	 * counter sits in a one-element array so the test can advance it.
	 */
	private static void energy() {
		final long[] tick = {100L};
		final ThermoelectricEnergy storage = new ThermoelectricEnergy(() -> 2.5e6D, () -> 16_000, () -> tick[0], () -> {
		});
		// Starts at 100000 FE worth of energy plus 0.1234567 J, so that exact fractional balances
		// can be checked through simulation and persistence.
		storage.loadJoules(ThermoelectricEnergy.fromFE(100_000) + 0.1234567D);
		final double initial = storage.storedJoules();
		// Input is refused through both APIs: the Forge receive returns 0, and the Mekanism insert
		// hands the whole 100 back as remainder.
		check(storage.receiveEnergy(1000, false) == 0 && !storage.canReceive(), "FE insertion refused");
		near(storage.insertEnergy(0, FloatingLong.create(100), Action.EXECUTE).doubleValue(), 100D, "Mek insertion refused");
		check(storage.extractEnergy(10_000, true) == 10_000, "FE simulation reports availability");
		near(storage.storedJoules(), initial, "simulation preserves exact fractional storage");
		check(storage.extractEnergy(10_000, false) == 10_000, "first side exports 10000 FE");
		// After 10000 FE has gone out one side, a strict request for far more gets only the 6000
		// FE left of the 16000 FE cap, converted to Joules.
		final double strict = storage.extractEnergy(0, FloatingLong.create(1_000_000), Action.EXECUTE).doubleValue();
		near(strict, ThermoelectricEnergy.fromFE(6_000), "strict and FE handlers share one output cap");
		check(storage.extractEnergy(1, false) == 0, "another side cannot bypass exhausted tick budget");

		final CompoundTag saved = new CompoundTag();
		storage.save(saved);
		final ThermoelectricEnergy restored = new ThermoelectricEnergy(() -> 2.5e6D, () -> 16_000, () -> tick[0], () -> {
		});
		restored.load(saved);
		near(restored.storedJoules(), storage.storedJoules(), "storage persistence retains fractional balance");
		// Output already used in tick 100 is saved as well, so the reloaded storage still refuses
		// output until the tick advances.
		check(restored.extractEnergy(1, false) == 0, "same-tick reload cannot reset output cap");
		tick[0]++;
		check(restored.extractEnergy(16_000, false) == 16_000, "next tick renews output budget");

		final FloatingLong ratio = MekanismConfig.general.forgeConversionRate.get();
		try {
			// With the conversion rate set to 5, exporting 1000 FE must remove 5000 J. The
			// original rate is restored in finally.
			MekanismConfig.general.forgeConversionRate.set(FloatingLong.create(5));
			tick[0]++;
			final double before = restored.storedJoules();
			check(restored.extractEnergy(1_000, false) == 1_000, "exports FE with server conversion setting");
			near(before - restored.storedJoules(), 5_000D, "conversion uses 5 J per FE when configured");
		} finally {
			MekanismConfig.general.forgeConversionRate.set(ratio);
		}

		// 10000000 J is above the 2.5e6 J capacity, so generate must accept nothing while the
		// existing balance stays.
		storage.loadJoules(10_000_000D);
		near(storage.generate(100D), 0D, "lowered capacity blocks generation without deleting existing balance");
		tick[0]++;
		final double before = storage.storedJoules();
		final int exported = storage.extractEnergy(1_000, false);
		// Refunding exactly what was exported must restore the balance, even though that balance
		// is above capacity.
		storage.refundOutput(ThermoelectricEnergy.fromFE(exported));
		near(storage.storedJoules(), before, "rejected export refunds energy even above reduced capacity");
	}

	private FissionThermoelectricChecks() {
	}
}
