/*
 * Fission reactor casing block entity that also serves as an AE2 grid node and feeds water from
 * the ME network's storage into the reactor's fluid coolant tank. Another caller drives it through
 * supplyWater, which sizes a request from the tank's free space, extracts that much water from the
 * grid and inserts it. Water that was extracted but not yet accepted stays in pendingWater, which
 * is written to the tag so it survives reloads. The node is created on the first server tick,
 * destroyed on chunk unload or m_7651_, and exposed to cables through the IN_WORLD_GRID_NODE_HOST
 * capability.
 */
package github.com.gengyoubo.CE.compat.mekanism.fission;

import appeng.api.config.Actionable;
import appeng.api.networking.GridFlags;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IGrid;
import appeng.api.networking.IManagedGridNode;
import appeng.api.networking.security.IActionSource;
import appeng.api.stacks.AEFluidKey;
import appeng.api.util.AECableType;
import appeng.capabilities.Capabilities;
import appeng.me.helpers.BlockEntityNodeListener;
import appeng.me.helpers.IGridConnectedBlockEntity;

import java.util.EnumSet;

import mekanism.api.Action;
import mekanism.api.AutomationType;
import mekanism.api.providers.IBlockProvider;
import mekanism.generators.common.content.fission.FissionReactorMultiblockData;
import mekanism.generators.common.tile.fission.TileEntityFissionReactorCasing;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;

public final class FissionMeInterface extends TileEntityFissionReactorCasing implements IGridConnectedBlockEntity, ReactorWaterSource {
    private final IManagedGridNode node = GridHelper.createManagedNode(this, BlockEntityNodeListener.INSTANCE)
            .setInWorldNode(true)
            .setIdlePowerUsage(16.0)
            .setFlags(GridFlags.REQUIRE_CHANNEL)
            .setTagName("FissionMeNode")
            .setVisualRepresentation(FissionCompat.UPGRADES.get(FissionUpgrade.ME_PORT).m_5456_())
            .setExposedOnSides(EnumSet.allOf(Direction.class));

    /**
     * Reassigned in reviveCaps because an invalidated LazyOptional cannot be handed out again.
     */
    private LazyOptional<IGridConnectedBlockEntity> host = LazyOptional.of(() -> this);
    // Water already extracted from the ME network that the reactor has not accepted yet.
    private int pendingWater;
    /**
     * Last idle draw passed to the node, starting at the builder's 16.0, so the node is only
     * updated when the configured value changes.
     */
    private double idlePowerUsage = 16.0;

    public FissionMeInterface(IBlockProvider provider, BlockPos pos, BlockState state) {
        super(provider, pos, state);
    }

    @Override
    public IManagedGridNode getMainNode() {
        return this.node;
    }

    @Override
    public AECableType getCableConnectionType(Direction side) {
        return AECableType.SMART;
    }

    @Override
    public void saveChanges() {
        this.markForSave();
    }

    @Override
    public void assignOwner(Player player) {
        this.node.setOwningPlayer(player);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            // Node creation waits for the first tick through GridHelper; the lambda skips it if
            // m_58901_ is true or the node is already ready.
            GridHelper.onFirstTick(this, tile -> {
                if (!tile.m_58901_() && !tile.node.isReady()) {
                    // Applies the configured idle power before the node joins the grid.
                    tile.updateIdlePowerUsage();
                    tile.node.create(tile.f_58857_, tile.f_58858_);
                }
            });
        }
    }

    private void updateIdlePowerUsage() {
        double configured = FissionConfig.ME_IDLE_POWER.get();
        if (this.idlePowerUsage != configured) {
            this.node.setIdlePowerUsage(configured);
            this.idlePowerUsage = configured;
        }
    }

    @Override
    public void onChunkUnloaded() {
        // The node is destroyed before the superclass unload runs.
        this.node.destroy();
        super.onChunkUnloaded();
    }

    @Override
    public void m_7651_() {
        this.node.destroy();
        super.m_7651_();
    }

    @Override
    public void invalidateCaps() {
        this.host.invalidate();
        super.invalidateCaps();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        this.host = LazyOptional.of(() -> this);
    }

    @Override
    public void supplyWater(FissionReactorMultiblockData reactor) {
        if (this.m_58901_()) {
            return;
        }
        this.updateIdlePowerUsage();
        // Water is supplied only while the reactor is formed and its gas coolant tank is empty.
        if (!reactor.isFormed() || !reactor.gasCoolantTank.isEmpty()) {
            return;
        }

        // Leftover water goes in first; while any remains, nothing new is taken from the network,
        // so at most one batch is held at a time.
        this.flushPending(reactor);
        if (this.pendingWater > 0 || !this.node.isActive()) {
            return;
        }

        IGrid grid = this.node.getGrid();
        if (grid == null) {
            return;
        }

        int needed = reactor.fluidCoolantTank.getNeeded();
        if (needed <= 0) {
            return;
        }

        // A simulated insert finds how much the tank would refuse, e.g. needed 1000 with 200
        // rejected gives a request of 800.
        int rejected = reactor.fluidCoolantTank.insert(new FluidStack(Fluids.f_76193_, needed), Action.SIMULATE, AutomationType.EXTERNAL).getAmount();
        int requested = needed - rejected;
        if (requested <= 0) {
            return;
        }

        // MODULATE removes the water from ME storage for real; it then belongs to this block until
        // the tank accepts it.
        long extracted = grid.getStorageService().getInventory().extract(
                AEFluidKey.of(Fluids.f_76193_),
                requested,
                Actionable.MODULATE,
                IActionSource.ofMachine(this)
        );
        if (extracted > 0L) {
            // The cast cannot overflow because the extract never returns more than the int
            // request.
            this.pendingWater = (int) extracted;
            this.flushPending(reactor);
            this.markForSave();
        }
    }

    private void flushPending(FissionReactorMultiblockData reactor) {
        if (this.pendingWater <= 0) {
            return;
        }
        // Whatever the tank refuses stays pending, e.g. 800 pending with 300 accepted leaves 500
        // for a later call.
        int remainder = reactor.fluidCoolantTank.insert(new FluidStack(Fluids.f_76193_, this.pendingWater), Action.EXECUTE, AutomationType.EXTERNAL).getAmount();
        if (this.pendingWater != remainder) {
            this.pendingWater = remainder;
            this.markForSave();
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        this.node.saveToNBT(tag);
        // Saving pendingWater keeps water already taken from the network from being lost on
        // reload.
        tag.m_128405_("FissionPendingWater", this.pendingWater);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.node.loadFromNBT(tag);
        // Negative stored values are clamped to zero so flushPending treats them as nothing
        // pending.
        this.pendingWater = Math.max(0, tag.m_128451_("FissionPendingWater"));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == Capabilities.IN_WORLD_GRID_NODE_HOST) {
            return this.host.cast();
        }
        return super.getCapability(capability, side);
    }
}
