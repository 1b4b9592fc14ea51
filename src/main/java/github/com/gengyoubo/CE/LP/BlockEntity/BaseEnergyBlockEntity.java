package github.com.gengyoubo.CE.LP.BlockEntity;

import github.com.gengyoubo.CE.LP.ILatexEnergyHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block entity with one LP store, taken in and given out on any side.
 */
public abstract class BaseEnergyBlockEntity extends BlockEntity implements ILatexEnergyHandler {
    private final int capacity;
    protected int energy;

    protected BaseEnergyBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int capacity) {
        super(type, pos, state);
        this.capacity = capacity;
    }

    @Override
    public int receiveEnergy(int maxReceive, Direction facing) {
        int received = Math.max(0, Math.min(capacity - energy, maxReceive));
        energy += received;
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, Direction facing) {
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
}
