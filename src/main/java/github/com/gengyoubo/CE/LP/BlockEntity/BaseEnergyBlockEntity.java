/*
 * Base for LP block entities: one energy store bounded by capacity, filled and drained from any
 * side through the ILatexEnergyHandler methods. Saving and loading also cover the item handler and
 * fluid handler that a subclass exposes through getCapability. Subclasses need not save those, but
 * the casts require them to be an ItemStackHandler and a FluidTank.
 */
package github.com.gengyoubo.CE.LP.BlockEntity;

import github.com.gengyoubo.CE.LP.ILatexEnergyHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;

/**
 * A block entity with one LP store, taken in and given out on any side. It saves the LP, and the item slots and the
 * tank it offers.
 */
public abstract class BaseEnergyBlockEntity extends BlockEntity implements ILatexEnergyHandler {
    /**
     * Fixed per instance by the subclass constructor; it is the bound that receiveEnergy clamps
     * against.
     */
    private final int capacity;
    protected int energy;

    protected BaseEnergyBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int capacity) {
        super(type, pos, state);
        this.capacity = capacity;
    }

    @Override
    public int receiveEnergy(int maxReceive, Direction facing) {
        // Clamped to the free room and never negative. With capacity 10000, energy 9950 and
        // maxReceive 100, it takes 50; a negative request takes 0.
        int received = Math.max(0, Math.min(capacity - energy, maxReceive));
        energy += received;
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, Direction facing) {
        // The same clamp against what is stored: with energy 30 and maxExtract 100, it gives 30
        // and leaves 0.
        int extracted = Math.max(0, Math.min(energy, maxExtract));
        energy -= extracted;
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Energy", energy);
        // The capabilities are asked with no side. A subclass that exposes neither writes only
        // Energy.
        getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(items -> tag.m_128365_("Items", ((ItemStackHandler) items).serializeNBT()));
        getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> tag.m_128365_("Tank", ((FluidTank) tank).writeToNBT(new CompoundTag())));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Read from the same keys that saving writes; the handlers are filled in place rather than
        // replaced.
        energy = tag.m_128451_("Energy");
        getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(items -> ((ItemStackHandler) items).deserializeNBT(tag.m_128469_("Items")));
        getCapability(ForgeCapabilities.FLUID_HANDLER).ifPresent(tank -> ((FluidTank) tank).readFromNBT(tag.m_128469_("Tank")));
    }
}
