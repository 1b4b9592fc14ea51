/*
 * Runs a Mekanism gas machine that turns gas in an input tank into gas in an output tank by
 * following reversing recipes, and pays for the work from two separate latex energy stores, WLP
 * and DLP. Each server tick onUpdateServer runs the ejector and then process. process either
 * pushes the input gas back out while draining, or picks the matching recipe, checks redstone,
 * input amount, output space and both energies, charges one tick's energy and advances progress. A
 * craft completes when progress reaches the recipe's tick count. The recipe signature, progress
 * and the per-type remainders carry across ticks and are saved, and the GUI figures are synced to
 * an open container.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import github.com.gengyoubo.CE.LP.ILatexMultiEnergyHandler;
import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.TypedLatexEnergyStorage;
import github.com.gengyoubo.CE.LP.energy.DualEnergyProcess;

import java.util.Comparator;
import java.util.Map;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.IContentsListener;
import mekanism.api.RelativeSide;
import mekanism.api.chemical.ChemicalTankBuilder;
import mekanism.api.chemical.attribute.ChemicalAttributeValidator;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.common.capabilities.holder.chemical.ChemicalTankHelper;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.inventory.container.sync.SyncableInt;
import mekanism.common.lib.transmitter.TransmissionType;
import mekanism.common.tile.base.TileEntityMekanism;
import mekanism.common.tile.component.TileComponentConfig;
import mekanism.common.tile.component.TileComponentEjector;
import mekanism.common.tile.component.config.ConfigInfo;
import mekanism.common.tile.component.config.DataType;
import mekanism.common.tile.interfaces.ISideConfiguration;
import mekanism.common.tile.interfaces.ISustainedData;
import mekanism.common.util.ChemicalUtil;
import mekanism.common.util.MekanismUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

public final class ReverserBlockEntity extends TileEntityMekanism implements ILatexMultiEnergyHandler, ISustainedData, ISideConfiguration {
    public static final int TANK_CAPACITY = 10000;
    public static final int ENERGY_CAPACITY = 100000;
    public enum Status { IDLE, RUNNING, INPUT_LOW, WHITE_LOW, DARK_LOW, OUTPUT_FULL, REDSTONE, DRAINING }
    private final TypedLatexEnergyStorage white = new TypedLatexEnergyStorage(LatexEnergyType.WLP, ENERGY_CAPACITY);
    private final TypedLatexEnergyStorage dark = new TypedLatexEnergyStorage(LatexEnergyType.DLP, ENERGY_CAPACITY);
    public IGasTank inputTank;
    public IGasTank outputTank;
    /**
     * Counts the ticks already paid for in the current craft, and returns to 0 when the craft
     * completes or when reset runs.
     */
    private int progress;
    /**
     * Leftovers that DualEnergyProcess.step hands back and takes in on the next tick. They are
     * cleared on completion or reset, and on load they are folded into 0..19.
     */
    private int whiteRemainder;
    private int darkRemainder;
    private int processTicks;
    private int whiteRate;
    private int darkRate;
    /**
     * Identifies which recipe the stored progress belongs to, and is empty when no run is in
     * progress.
     */
    private String runningSignature = "";
    /**
     * Game time of the last process run. It limits process, which is public, to doing work once
     * per game tick. Long.MIN_VALUE means it has not run yet.
     */
    private long lastProcessTick = Long.MIN_VALUE;
    private Status status = Status.IDLE;
    /**
     * While true, process only empties the input tank, and the input tank's predicates flip so
     * that external automation can extract but not insert.
     */
    private boolean draining;
    private final TileComponentConfig configComponent = new TileComponentConfig(this, TransmissionType.GAS);
    private final TileComponentEjector ejectorComponent;

    public ReverserBlockEntity(BlockPos pos, BlockState state) {
        super(GasCompat.REVERSER, pos, state);
        ConfigInfo gas = configComponent.setupIOConfig(TransmissionType.GAS, inputTank, outputTank, RelativeSide.FRONT);
        // Turns gas off on the four side faces, so no gas pipe connects on the left or right,
        // where WLP and DLP arrive (see supportsTypedEnergy).
        gas.setDataType(DataType.NONE, RelativeSide.LEFT, RelativeSide.RIGHT, RelativeSide.TOP, RelativeSide.BOTTOM);
        // Lets the ejector push output gas out on its own each tick.
        gas.setEjecting(true);
        ejectorComponent = new TileComponentEjector(this).setOutputData(configComponent, TransmissionType.GAS);
    }

    @Override
    public TileComponentConfig getConfig() {
        return configComponent;
    }

    @Override
    public TileComponentEjector getEjector() {
        return ejectorComponent;
    }

    @Override
    public IChemicalTankHolder<Gas, GasStack, IGasTank> getInitialGasTanks(IContentsListener listener) {
        ChemicalTankHelper<Gas, GasStack, IGasTank> sided = ChemicalTankHelper.forSideGasWithConfig(this::getDirection, this::getConfig);
        // External automation may extract only while draining, and non-internal insertion is
        // refused while draining. acceptsGas limits the tank to gases that some reversing recipe
        // takes.
        inputTank = ChemicalTankBuilder.GAS.create(TANK_CAPACITY, (gas, automation) -> automation != AutomationType.EXTERNAL || draining,
                (gas, automation) -> automation == AutomationType.INTERNAL || !draining, this::acceptsGas, ChemicalAttributeValidator.ALWAYS_ALLOW, listener);
        outputTank = ChemicalTankBuilder.GAS.output(TANK_CAPACITY, listener);
        sided.addTank(inputTank);
        sided.addTank(outputTank);
        return sided.build();
    }

    /**
     * Matches on gas type only, not amount, against every loaded reversing recipe. It returns
     * false until the level is set.
     */
    public boolean acceptsGas(Gas gas) {
        return f_58857_ != null && f_58857_.m_7465_().m_44013_(GasCompat.REVERSING_TYPE.get()).stream()
                .anyMatch(recipe -> recipe.getInput().testType(gas));
    }

    public Status status() { return status; }
    public int progress() { return progress; }
    public int processTicks() { return processTicks; }
    public int whiteRate() { return whiteRate; }
    public int darkRate() { return darkRate; }
    public boolean isDraining() { return draining; }

    public void toggleDrain() {
        draining = !draining;
        markForSave();
    }

    /**
     * Marks the tile for saving only when there was real run state, so idle ticks with an empty
     * tank don't save on every tick.
     */
    private void reset() {
        if (!runningSignature.isEmpty() || progress != 0 || whiteRemainder != 0 || darkRemainder != 0) markForSave();
        runningSignature = "";
        darkRate = 0;
        whiteRate = 0;
        processTicks = 0;
        darkRemainder = 0;
        whiteRemainder = 0;
        progress = 0;
    }

    /**
     * Keeps progress and remainders, so the run picks up where it stopped once the blocking
     * condition clears.
     */
    private void pause(Status reason) {
        status = reason;
        setActive(false);
    }

    @Override
    protected void onUpdateServer() {
        super.onUpdateServer();
        ejectorComponent.tickServer();
        process();
    }

    public void process() {
        // Skips the client side, removed tiles and a repeat call in the same game tick.
        if (f_58857_ == null || f_58857_.f_46443_ || m_58901_() || lastProcessTick == f_58857_.m_46467_()) return;
        lastProcessTick = f_58857_.m_46467_();
        if (draining) {
            pause(Status.DRAINING);
            // Sends up to 1000 units per tick from the input tank out through the faces configured
            // as INPUT.
            ChemicalUtil.emit(configComponent.getConfig(TransmissionType.GAS).getSidesForData(DataType.INPUT), inputTank, this, 1_000);
            return;
        }
        // When several recipes accept the gas type, the one whose id string sorts first wins, so
        // the choice does not depend on the recipe manager's order.
        ReversingRecipe recipe = f_58857_.m_7465_().m_44013_(GasCompat.REVERSING_TYPE.get()).stream()
                .filter(candidate -> candidate.getInput().testType(inputTank.getStack()))
                .min(Comparator.comparing(candidate -> candidate.m_6423_().toString())).orElse(null);
        if (recipe == null) {
            reset();
            pause(Status.IDLE);
            return;
        }
        // Compares signatures rather than objects. A reload that leaves a recipe unchanged keeps
        // its progress, while changed amounts, time or rates restart it.
        if (!recipe.signature().equals(runningSignature)) {
            reset();
            runningSignature = recipe.signature();
            markForSave();
        }
        // Refreshed every tick so the synced GUI values follow the active recipe.
        processTicks = recipe.ticks();
        whiteRate = recipe.whiteRate();
        darkRate = recipe.darkRate();
        if (!MekanismUtils.canFunction(this)) {
            pause(Status.REDSTONE);
        } else if (!recipe.test(inputTank.getStack())) {
            pause(Status.INPUT_LOW);
        } else {
            GasStack result = recipe.getOutput(inputTank.getStack());
            // Checked on every tick, not just the last one, so no energy is spent while the full
            // result could not be stored.
            if (!outputTank.insert(result, Action.SIMULATE, AutomationType.INTERNAL).isEmpty()) {
                pause(Status.OUTPUT_FULL);
                return;
            }
            // The final flag is true on the tick that completes the craft. With 40 ticks and
            // progress at 39, 39 + 1 >= 40.
            DualEnergyProcess.Step step = DualEnergyProcess.step(whiteRate, darkRate, whiteRemainder, darkRemainder, progress + 1 >= processTicks);
            // Both stores are checked before either is drawn from, so a shortage of one never
            // costs energy from the other.
            if (white.getEnergyStored() < step.white()) pause(Status.WHITE_LOW);
            else if (dark.getEnergyStored() < step.dark()) pause(Status.DARK_LOW);
            else {
                white.extract(step.white());
                dark.extract(step.dark());
                whiteRemainder = step.whiteRemainder();
                darkRemainder = step.darkRemainder();
                if (++progress >= processTicks) {
                    // Uses the amount the ingredient needs for the current stack, then inserts the
                    // result that was simulated above.
                    inputTank.shrinkStack(recipe.getInput().getNeededAmount(inputTank.getStack()), Action.EXECUTE);
                    outputTank.insert(result, Action.EXECUTE, AutomationType.INTERNAL);
                    progress = 0;
                    darkRemainder = 0;
                    whiteRemainder = 0;
                }
                status = Status.RUNNING;
                setActive(true);
                markForSave();
            }
        }
    }

    /**
     * The trackers register in the same order on both sides. Status is sent as its ordinal and
     * draining as 0 or 1.
     */
    @Override
    public void addContainerTrackers(MekanismContainer container) {
        super.addContainerTrackers(container);
        container.track(SyncableInt.create(white::getEnergyStored, white::setEnergy));
        container.track(SyncableInt.create(dark::getEnergyStored, dark::setEnergy));
        container.track(SyncableInt.create(() -> progress, value -> progress = value));
        container.track(SyncableInt.create(() -> processTicks, value -> processTicks = value));
        container.track(SyncableInt.create(() -> whiteRate, value -> whiteRate = value));
        container.track(SyncableInt.create(() -> darkRate, value -> darkRate = value));
        container.track(SyncableInt.create(() -> status.ordinal(), value -> status = Status.values()[value]));
        container.track(SyncableInt.create(() -> draining ? 1 : 0, value -> draining = value != 0));
    }

    @Override
    public boolean supportsTypedEnergy(LatexEnergyType type, Direction side) {
        if (type == LatexEnergyType.LP) return false;
        // WLP is accepted only from the left of the facing and DLP only from the right. A null
        // side accepts both.
        return side == null || side == (type == LatexEnergyType.WLP ? RelativeSide.LEFT : RelativeSide.RIGHT).getDirection(getDirection());
    }

    /**
     * Any type other than WLP maps to the DLP store, so callers must exclude LP first.
     */
    private TypedLatexEnergyStorage storage(LatexEnergyType type) {
        return type == LatexEnergyType.WLP ? white : dark;
    }

    @Override
    public int receiveTypedEnergy(LatexEnergyType type, int amount, Direction side) {
        if (!supportsTypedEnergy(type, side) || m_58901_()) return 0;
        int received = storage(type).receive(amount);
        if (received > 0) markForSave();
        return received;
    }

    /**
     * Neither stored energy type can be pulled out by others.
     */
    @Override
    public int extractTypedEnergy(LatexEnergyType type, int amount, Direction side) {
        return 0;
    }

    @Override
    public int getTypedEnergyStored(LatexEnergyType type) {
        return type == LatexEnergyType.LP ? 0 : storage(type).getEnergyStored();
    }

    @Override
    public int getTypedEnergyCapacity(LatexEnergyType type) {
        return type == LatexEnergyType.LP ? 0 : ENERGY_CAPACITY;
    }

    @Override
    public void writeSustainedData(CompoundTag data) {
        CompoundTag power = new CompoundTag();
        power.m_128405_("WLP", white.getEnergyStored());
        power.m_128405_("DLP", dark.getEnergyStored());
        data.m_128365_("CEDualPower", power);
    }

    @Override
    public void readSustainedData(CompoundTag data) {
        CompoundTag power = data.m_128469_("CEDualPower");
        white.setEnergy(power.m_128451_("WLP"));
        dark.setEnergy(power.m_128451_("DLP"));
    }

    @Override
    public Map<String, String> getTileDataRemap() {
        return Map.of("CEDualPower", "CEDualPower");
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("CERunningRecipe", runningSignature);
        tag.m_128405_("CEProgress", progress);
        tag.m_128405_("CEWhiteRemainder", whiteRemainder);
        tag.m_128405_("CEDarkRemainder", darkRemainder);
        tag.m_128356_("CELastProcessTick", lastProcessTick);
        tag.m_128379_("CEDraining", draining);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        runningSignature = tag.m_128461_("CERunningRecipe");
        // A negative progress is clamped to 0. Remainders use floorMod, so a stored -3 becomes 17.
        // A missing tick entry lets the first tick after load run.
        progress = Math.max(0, tag.m_128451_("CEProgress"));
        whiteRemainder = Math.floorMod(tag.m_128451_("CEWhiteRemainder"), 20);
        darkRemainder = Math.floorMod(tag.m_128451_("CEDarkRemainder"), 20);
        lastProcessTick = tag.m_128441_("CELastProcessTick") ? tag.m_128454_("CELastProcessTick") : Long.MIN_VALUE;
        draining = tag.m_128471_("CEDraining");
    }
}
