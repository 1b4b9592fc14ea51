/*
 * Holds the state of one thermoelectric module inside a fission reactor casing: an energy buffer,
 * a fused flag, a status and the last heat-transfer figures. The buffer is exposed as both Forge
 * and Mekanism strict energy. record stores a transfer result with a status, and fuse latches the
 * module into FUSED until repair clears it. Each server update zeroes the figures while the
 * reactor is unformed, pushes stored energy to neighbours outside the reactor, then syncs the
 * FUSED and LIT block state. The fused flag and stored energy travel with the item through the
 * sustained-data methods.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import mekanism.api.Action;
import mekanism.api.energy.IStrictEnergyHandler;
import mekanism.api.math.FloatingLong;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.tile.interfaces.ISustainedData;
import mekanism.common.util.UnitDisplayUtils;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;

/**
 * Runtime state for one Thermoelectric module at a reactor casing position.
 * <p>
 * Keeps the stored energy, the fused flag and the last heat-transfer diagnostics, and pushes energy to
 * neighbours outside the reactor.
 */
public final class FissionThermoelectricBlockEntity extends TileEntityFissionReactorCasing implements ISustainedData {

    /**
     * The block's tooltip reads this same compound name, so the two must change together.
     */
    public static final String DATA = "CEThermoelectric";

    public enum Status {
        UNFORMED,
        IDLE,
        GENERATING,
        POWER_LIMITED,
        SATURATED,
        WARNING,
        FUSED
    }

    /**
     * Capacity and output limit come from config through suppliers. Game time reads 0 while no
     * level is attached, and every change to the buffer calls markForSave.
     */
    private final ThermoelectricEnergy energy = new ThermoelectricEnergy(
            () -> FissionConfig.THERMO_CAPACITY.get(),
            () -> FissionConfig.THERMO_OUTPUT.get(),
            () -> f_58857_ == null ? 0 : f_58857_.m_46467_(),
            this::markForSave);
    /**
     * Both handlers wrap the same buffer. They are not final because reviveCaps replaces them
     * after invalidateCaps.
     */
    private LazyOptional<IEnergyStorage> forgeEnergy = LazyOptional.of(() -> energy);
    private LazyOptional<IStrictEnergyHandler> strictEnergy = LazyOptional.of(() -> energy);

    private boolean fused;
    private Status status = Status.UNFORMED;
    private double lastHeat;
    private double lastElectricity;
    private double lastPassive;
    private double lastEnvironment;

    public FissionThermoelectricBlockEntity(IBlockProvider provider, BlockPos position, BlockState state) {
        super(provider, position, state);
    }

    public ThermoelectricEnergy energy() {
        return energy;
    }

    public boolean isFused() {
        return fused;
    }

    /**
     * A fused module reports FUSED whatever status was last recorded.
     */
    public Status status() {
        return fused ? Status.FUSED : status;
    }

    public double lastHeat() {
        return lastHeat;
    }

    public double lastElectricity() {
        return lastElectricity;
    }

    public double lastPassive() {
        return lastPassive;
    }

    public double lastEnvironment() {
        return lastEnvironment;
    }

    public void fuse() {
        // The guard keeps repeated calls from re-saving and re-syncing. The first call zeroes the
        // figures and sets the status to FUSED in one step.
        if (!fused) {
            fused = true;
            record(ThermoelectricModel.Transfer.ZERO, Status.FUSED);
            markForSave();
            updateVisual();
        }
    }

    public void record(ThermoelectricModel.Transfer transfer, Status state) {
        lastHeat = transfer.heat();
        lastElectricity = transfer.electricity();
        lastPassive = transfer.passiveHeat();
        lastEnvironment = transfer.environmentalHeat();
        status = state;
    }

    /**
     * The block consumes a core only when this returns true. Repair needs a fused module in a
     * formed, inactive reactor whose heat capacitor is below 450; an idle reactor at 449.9 passes,
     * one at 450 gets the unsafe message. A module that is not fused returns false with no
     * message.
     */
    public boolean repair(Player player) {
        FissionReactorMultiblockData reactor = getMultiblock();
        if (!fused) {
            return false;
        }
        if (reactor.isFormed() && !reactor.isActive() && !(reactor.heatCapacitor.getTemperature() >= 450)) {
            fused = false;
            status = Status.IDLE;
            markForSave();
            updateVisual();
            player.m_5661_(Component.m_237115_("message.changed_extra.thermo.repaired"), true);
            return true;
        }
        player.m_5661_(Component.m_237115_("message.changed_extra.thermo.repair_unsafe"), true);
        return false;
    }

    public void describe(Player player) {
        summary().forEach(player::m_213846_);
    }

    /**
     * Builds the status, rates and stored-energy lines, plus a module-count line only while the
     * reactor is formed. The electricity rate is converted to FE for display, while heat and
     * passive heat are shown unconverted.
     */
    public List<Component> summary() {
        List<Component> lines = new ArrayList<>();
        FissionReactorMultiblockData reactor = getMultiblock();
        // The key comes from the enum name in lower case; for example, POWER_LIMITED gives
        // state.changed_extra.thermo.power_limited.
        lines.add(Component.m_237110_("message.changed_extra.thermo.status",
                Component.m_237115_("state.changed_extra.thermo." + status().name().toLowerCase(Locale.ROOT))));
        lines.add(Component.m_237110_("message.changed_extra.thermo.rates", number(lastHeat),
                number(ThermoelectricEnergy.toFE(lastElectricity)), number(lastPassive)));
        lines.add(Component.m_237110_("message.changed_extra.thermo.energy", number(energy.storedJoules()),
                number(FissionConfig.THERMO_CAPACITY.get())));
        if (reactor.isFormed()) {
            FissionThermalState state = ((FissionUpgradeAccess) reactor).changed_extra$fissionUpgrades().thermal();
            lines.add(Component.m_237110_("message.changed_extra.thermo.modules", state.intactCount(), state.fusedCount()));
        }
        return lines;
    }

    /**
     * Root locale and two decimals, so 1234.5 always prints as 1234.50.
     */
    public static String number(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    @Override
    protected boolean onUpdateServer(FissionReactorMultiblockData reactor) {
        // While unformed, stale rates are cleared each update and the status falls back to FUSED
        // or UNFORMED. Energy is still pushed and the block state synced either way.
        boolean changed = super.onUpdateServer(reactor);
        if (!reactor.isFormed()) {
            record(ThermoelectricModel.Transfer.ZERO, fused ? Status.FUSED : Status.UNFORMED);
        }
        pushEnergy(reactor);
        updateVisual();
        return changed;
    }

    private void pushEnergy(FissionReactorMultiblockData reactor) {
        if (energy.storedJoules() <= 0 || f_58857_ == null || m_58901_()) {
            return;
        }
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = f_58858_.m_121945_(direction);
            // Skips neighbours for which m_46805_ is false. While the reactor is formed it also
            // skips positions inside its bounds, so output only leaves the reactor; when unformed,
            // every qualifying neighbour counts.
            if (!f_58857_.m_46805_(neighborPos) || (reactor.isFormed() && !reactor.isPositionOutsideBounds(neighborPos))) {
                continue;
            }
            BlockEntity neighbor = f_58857_.m_7702_(neighborPos);
            if (neighbor == null) {
                continue;
            }
            // Strict energy on the facing side is preferred. Forge energy is tried only if the
            // neighbour has no strict handler and the FE unit is enabled.
            Optional<IStrictEnergyHandler> strict = neighbor.getCapability(Capabilities.STRICT_ENERGY,
                    direction.m_122424_()).resolve();
            if (strict.isPresent()) {
                // Simulates taking everything stored to learn what the buffer's output limit
                // allows. If that is zero, the whole push ends, not just this direction.
                FloatingLong requested = energy.extractEnergy(0, energy.getEnergy(0), Action.SIMULATE);
                if (requested.isZero()) {
                    return;
                }
                // insertEnergy returns what it could not take; offering 100 and getting 30 back
                // means 70 accepted.
                FloatingLong accepted = requested.subtract(strict.get().insertEnergy(requested, Action.SIMULATE));
                if (!accepted.isZero()) {
                    FloatingLong extracted = energy.extractEnergy(0, accepted, Action.EXECUTE);
                    FloatingLong spare = strict.get().insertEnergy(extracted, Action.EXECUTE);
                    // Whatever the neighbour rejects on the real insert goes back through
                    // refundOutput, capped at the amount extracted.
                    energy.refundOutput(Math.min(extracted.doubleValue(), spare.doubleValue()));
                }
            } else if (UnitDisplayUtils.EnergyUnit.FORGE_ENERGY.isEnabled()) {
                neighbor.getCapability(ForgeCapabilities.ENERGY, direction.m_122424_()).ifPresent(storage -> {
                    int requested = energy.extractEnergy(Integer.MAX_VALUE, true);
                    int accepted = storage.receiveEnergy(requested, true);
                    if (accepted > 0) {
                        int extracted = energy.extractEnergy(accepted, false);
                        // Here receiveEnergy returns what the storage took, so spare is the amount
                        // received. Extracted minus it is the leftover; for example, 50 extracted
                        // and 40 received refunds 10 FE, converted to joules by fromFE.
                        int spare = storage.receiveEnergy(extracted, false);
                        energy.refundOutput(ThermoelectricEnergy.fromFE(extracted - Math.max(0, Math.min(extracted, spare))));
                    }
                });
            }
        }
    }

    private void updateVisual() {
        // Runs only on the server with a level present and m_58901_ false. It also stops if the
        // block here is no longer a thermoelectric block, so it never sets properties the state
        // lacks.
        if (f_58857_ == null || f_58857_.f_46443_ || m_58901_()) {
            return;
        }
        var state = m_58900_();
        if (!(state.m_60734_() instanceof FissionThermoelectricBlock)) {
            return;
        }
        // Lit means the module is intact and the last recorded heat was positive.
        boolean lit = !fused && lastHeat > 0;
        // The state is written only when a property actually differs, using flag 2.
        if (state.m_61143_(FissionThermoelectricBlock.FUSED) != fused || state.m_61143_(FissionThermoelectricBlock.LIT) != lit) {
            f_58857_.m_7731_(f_58858_,
                    state.m_61124_(FissionThermoelectricBlock.FUSED, fused)
                            .m_61124_(FissionThermoelectricBlock.LIT, lit),
                    2);
        }
    }

    @Override
    public void writeSustainedData(CompoundTag dataMap) {
        // The fused flag and the buffer's own data share one nested compound under DATA, and
        // readSustainedData reads the same layout.
        CompoundTag tag = new CompoundTag();
        tag.m_128379_("Fused", fused);
        energy.save(tag);
        dataMap.m_128365_(DATA, tag);
    }

    @Override
    public void readSustainedData(CompoundTag dataMap) {
        CompoundTag tag = dataMap.m_128469_(DATA);
        fused = tag.m_128471_("Fused");
        energy.load(tag);
        // Live rates are not saved, so after loading the figures are zeroed and the status becomes
        // FUSED or UNFORMED.
        record(ThermoelectricModel.Transfer.ZERO, fused ? Status.FUSED : Status.UNFORMED);
    }

    @Override
    public Map<String, String> getTileDataRemap() {
        return Map.of(DATA, DATA);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Forge energy is offered on every side, but only while the FE unit is enabled. Strict
        // energy is always offered, and the side is ignored for both.
        if (capability == ForgeCapabilities.ENERGY && UnitDisplayUtils.EnergyUnit.FORGE_ENERGY.isEnabled()) {
            return forgeEnergy.cast();
        }
        if (capability == Capabilities.STRICT_ENERGY) {
            return strictEnergy.cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        // Invalidating lets holders of the old handlers see them as gone; reviveCaps builds fresh
        // ones over the same buffer.
        forgeEnergy.invalidate();
        strictEnergy.invalidate();
        super.invalidateCaps();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        forgeEnergy = LazyOptional.of(() -> energy);
        strictEnergy = LazyOptional.of(() -> energy);
    }
}
