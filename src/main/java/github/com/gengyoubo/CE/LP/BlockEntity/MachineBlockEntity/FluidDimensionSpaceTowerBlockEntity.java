/*
 * Fluid tower that moves fluid between its neighbouring tanks and a store shared by channel. tick
 * first runs the base enrolment and chunk anchoring, then, if active, moves fluid for every tank
 * that refreshNetwork collected. The configuration setters only store values. isActive reads them,
 * and the redstone signal, afresh on the next tick, so no refresh is needed after a change. Peer
 * and loaded-chunk counts come from the static NETWORK, filtered to the same nonzero channel and
 * the same server.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.BlockEntity.RedstoneMode;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * A fluid space tower. The towers of a server on one channel (1 to 9999; 0 is unassigned) share one store of a
 * single fluid, up to CAPACITY. While enabled, on a channel and allowed by its redstone mode, a tower is active: it
 * keeps its chunk loaded and each tick moves up to RATE per neighbouring tank, drawing from it into the store (INPUT)
 * or filling it from the store (OUTPUT). The neighbouring tanks are read again on each neighbour change. The stores
 * are kept in the overworld's saved data, so a channel keeps its fluid over a restart.
 */
public class FluidDimensionSpaceTowerBlockEntity extends DimensionSpaceTowerBlockEntity {
    /**
     * Every channel's store gets this same bound, however many towers use the channel.
     */
    public static final int CAPACITY = 50000;
    /**
     * Applied per neighbouring tank per tick, so a tower with three tanks can move up to 300 a
     * tick.
     */
    public static final int RATE = 100;

    /** Each name has a lang key screen.changed_extra.fluid_dimension_tower.mode.<name>. */
    public enum Mode {
        INPUT,
        OUTPUT
    }

    /**
     * Filled only by refreshNetwork; it is empty until the first tick enrols the tower.
     */
    private final List<IFluidHandler> tanks = new ArrayList<>();
    /**
     * 0 keeps the tower inactive and also out of onChannel.
     */
    private int channel;
    private boolean enabled = true;
    private Mode mode = Mode.INPUT;
    private RedstoneMode redstoneMode = RedstoneMode.IGNORED;

    public FluidDimensionSpaceTowerBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.FLUID_DIMENSION_SPACE_TOWER.get(), pos, state);
    }

    @Override
    public void tick() {
        // The base tick runs first, so the tower is in NETWORK and its chunk state is current
        // before any fluid moves.
        super.tick();
        if (!isActive()) {
            return;
        }
        // store creates the channel's tank on first use, so any active channel gets a store even
        // if it never receives fluid.
        FluidTank store = Stores.get(f_58857_).store(channel);
        for (IFluidHandler tank : tanks) {
            if (mode == Mode.INPUT) {
                // INPUT simulates draining RATE from the tank, fills the store with that, then
                // really drains only what the store took. A tank holding 500 and a store with 30
                // room moves 30.
                tank.drain(store.fill(tank.drain(RATE, FluidAction.SIMULATE), FluidAction.EXECUTE), FluidAction.EXECUTE);
            } else {
                // OUTPUT mirrors INPUT: the store is simulated, the tank is filled, and the store
                // is drained by what the tank accepted. An empty store moves nothing.
                store.drain(tank.fill(store.drain(RATE, FluidAction.SIMULATE), FluidAction.EXECUTE), FluidAction.EXECUTE);
            }
        }
    }

    @Override
    public void refreshNetwork() {
        // Cleared first, so tanks of neighbours that have gone are dropped.
        tanks.clear();
        for (Direction side : Direction.values()) {
            BlockEntity neighbour = f_58857_.m_7702_(f_58858_.m_121945_(side));
            // Each neighbour is asked from the side facing this tower. Positions without an
            // entity, or entities without the capability, are skipped.
            IFluidHandler tank = neighbour == null ? null : neighbour.getCapability(ForgeCapabilities.FLUID_HANDLER, side.m_122424_()).orElse(null);
            if (tank != null) {
                tanks.add(tank);
            }
        }
        // Runs after the tanks are read, re-applying the anchor for the current isActive.
        super.refreshNetwork();
    }

    @Override
    public boolean isActive() {
        // The redstone signal is read live, so a signal change takes effect on the next tick.
        return enabled && channel != 0 && redstoneMode.allows(f_58857_.m_276867_(f_58858_));
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Channel", channel);
        tag.m_128379_("Enabled", enabled);
        tag.m_128405_("Mode", mode.ordinal());
        tag.m_128405_("RedstoneMode", redstoneMode.ordinal());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        channel = tag.m_128451_("Channel");
        enabled = tag.m_128471_("Enabled");
        // Ordinals index values(), so Mode and RedstoneMode must keep their constant order.
        mode = Mode.values()[tag.m_128451_("Mode")];
        redstoneMode = RedstoneMode.values()[tag.m_128451_("RedstoneMode")];
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void toggleEnabled() {
        enabled = !enabled;
    }

    public void cycleMode() {
        // Wraps round: INPUT goes to OUTPUT, and OUTPUT goes back to INPUT.
        mode = Mode.values()[(mode.ordinal() + 1) % Mode.values().length];
    }

    public void cycleRedstoneMode() {
        redstoneMode = redstoneMode.next();
    }

    public int getChannel() {
        return channel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Mode getMode() {
        return mode;
    }

    public RedstoneMode getRedstoneMode() {
        return redstoneMode;
    }

    public FluidStack getFluid() {
        // Reads the map directly, so a channel without a store shows as empty instead of creating
        // one.
        FluidTank store = Stores.get(f_58857_).stores.get(channel);
        return store == null ? FluidStack.EMPTY : store.getFluid();
    }

    public boolean hasFluidTag() {
        return getFluid().hasTag();
    }

    /** The other standing towers on this channel. */
    public int getPeerCount() {
        // 0 whenever this tower is on channel 0, since onChannel then matches nothing.
        return (int) onChannel().filter(tower -> tower != this).count();
    }

    /** The chunks that the towers on this channel keep loaded. */
    public int getLoadedChunkCount() {
        // distinct compares the level-and-chunk lists, so two anchored towers in one chunk count
        // once.
        return (int) onChannel().filter(tower -> tower.anchored).map(DimensionSpaceTowerBlockEntity::chunk).distinct().count();
    }

    private Stream<FluidDimensionSpaceTowerBlockEntity> onChannel() {
        // Servers are compared by identity, so towers of another server held in the same static
        // set do not count.
        return NETWORK.stream().filter(tower -> tower instanceof FluidDimensionSpaceTowerBlockEntity fluid && channel != 0 && fluid.channel == channel
                && fluid.server() == server()).map(tower -> (FluidDimensionSpaceTowerBlockEntity) tower);
    }

    private Object server() {
        // The cast requires a ServerLevel.
        return ((ServerLevel) f_58857_).m_7654_();
    }

    /** The channels' stores of a server; a store that fills or drains marks them to be saved. */
    public static final class Stores extends SavedData {
        /**
         * Keyed by channel number, one tank per channel.
         */
        private final Map<Integer, FluidTank> stores = new HashMap<>();

        public static Stores load(CompoundTag tag) {
            Stores result = new Stores();
            ListTag list = tag.m_128437_("Stores", 10);
            // Each entry is a tank tag with a Channel key; store creates that channel's tank and
            // the tag's fluid is read into it.
            for (int i = 0; i < list.size(); i++) result.store(list.m_128728_(i).m_128451_("Channel")).readFromNBT(list.m_128728_(i));
            return result;
        }

        public static Stores get(Level level) {
            // Always uses the m_129783_ level's data storage, so towers in every level of one
            // server share the same stores.
            return ((ServerLevel) level).m_7654_().m_129783_().m_8895_().m_164861_(Stores::load, Stores::new, "changed_extra_fluid_tower_stores");
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            // Each tank is written as its own tag with Channel added, which is the shape that load
            // reads back.
            stores.forEach((channel, store) -> {
                CompoundTag entry = store.writeToNBT(new CompoundTag());
                entry.m_128405_("Channel", channel);
                list.add(entry);
            });
            tag.m_128365_("Stores", list);
            return tag;
        }

        private FluidTank store(int channel) {
            return stores.computeIfAbsent(channel, key -> new FluidTank(CAPACITY) {
                @Override
                protected void onContentsChanged() {
                    m_77762_();
                }
            });
        }
    }
}
