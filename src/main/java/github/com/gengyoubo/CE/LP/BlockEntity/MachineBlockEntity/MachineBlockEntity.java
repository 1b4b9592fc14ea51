package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.BlockEntity.BaseEnergyBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An LP machine whose work counts up to a fixed progress.
 */
public abstract class MachineBlockEntity extends BaseEnergyBlockEntity {
    private final int maxProgress;
    protected int progress;

    protected MachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int capacity, int maxProgress) {
        super(type, pos, state, capacity);
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgressValue() {
        return maxProgress;
    }
}
