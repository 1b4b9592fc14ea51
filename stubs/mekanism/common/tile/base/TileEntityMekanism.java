// Stand-in for Mekanism: the base of Mekanism's block entities: its type comes from its block, it updates each
// server tick, it offers its gas tanks by side, faces its block's direction, runs under its redstone control, and its
// gas tanks and sustained data are saved with it.
package mekanism.common.tile.base;

import java.util.List;

import mekanism.api.DataHandlerUtils;
import mekanism.api.IContentsListener;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;
import mekanism.api.chemical.gas.IGasHandler;
import mekanism.api.chemical.gas.IGasTank;
import mekanism.api.providers.IBlockProvider;
import mekanism.common.block.prefab.BlockTile;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.capabilities.holder.chemical.IChemicalTankHolder;
import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.tile.interfaces.ISustainedData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class TileEntityMekanism extends BlockEntity {
    public enum RedstoneControl { DISABLED, HIGH, LOW }

    public RedstoneControl controlType = RedstoneControl.DISABLED;
    protected boolean active;
    private final IChemicalTankHolder<Gas, GasStack, IGasTank> gasTanks;

    protected TileEntityMekanism(IBlockProvider provider, BlockPos pos, BlockState state) {
        super(((BlockTile<?, ?>) provider.getBlock()).getTileType().get(), pos, state);
        gasTanks = getInitialGasTanks(this::markForSave);
    }

    public static void tickServer(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
        // This stub only calls onUpdateServer, while Mekanism's base tick also updates the block
        // entity's own components.
        tile.onUpdateServer();
    }

    /**
     * This stub does nothing on the client, while Mekanism's base runs its client update here.
     */
    public static void tickClient(Level level, BlockPos pos, BlockState state, TileEntityMekanism tile) {
    }

    protected void onUpdateServer() {
    }

    /** None unless the block entity has gas tanks. */
    protected IChemicalTankHolder<Gas, GasStack, IGasTank> getInitialGasTanks(IContentsListener listener) {
        return null;
    }

    public List<IGasTank> getGasTanks(Direction side) {
        return gasTanks == null ? List.of() : gasTanks.getTanks(side);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == Capabilities.GAS_HANDLER && !getGasTanks(side).isEmpty()) {
            return LazyOptional.of(() -> (IGasHandler) () -> getGasTanks(side)).cast();
        }
        return super.getCapability(capability, side);
    }

    public Direction getDirection() {
        return m_58900_().m_61138_(BlockStateProperties.f_61374_) ? m_58900_().m_61143_(BlockStateProperties.f_61374_) : Direction.NORTH;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * This stub adds no trackers, while Mekanism's base registers syncables for its own state
     * here.
     */
    public void addContainerTrackers(MekanismContainer container) {
    }

    public void markForSave() {
        m_6596_();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        ListTag tanks = new ListTag();
        List<IGasTank> all = getGasTanks(null);
        for (int i = 0; i < all.size(); i++) {
            if (!all.get(i).isEmpty()) {
                CompoundTag tank = all.get(i).getStack().write(new CompoundTag());
                tank.m_128405_("Tank", i);
                tanks.add(tank);
            }
        }
        tag.m_128365_("GasTanks", tanks);
        if (this instanceof ISustainedData sustained) {
            sustained.writeSustainedData(tag);
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        DataHandlerUtils.readContainers(getGasTanks(null), tag.m_128437_("GasTanks", 10));
        if (this instanceof ISustainedData sustained) {
            sustained.readSustainedData(tag);
        }
    }
}
