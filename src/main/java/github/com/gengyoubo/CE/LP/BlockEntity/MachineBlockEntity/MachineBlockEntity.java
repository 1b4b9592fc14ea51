/*
 * Holds the progress counter shared by the machines and keeps it in the tag beside the base LP. It
 * gives subclasses all-or-nothing spending, per-second pricing spread over ticks, and an output
 * check that can be simulated. Subclasses call output with simulate true before paying, then for
 * real when progress completes.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.BlockEntity.BaseEnergyBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.items.ItemStackHandler;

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

    /**
     * Subclasses whose maximum changes override this; the field is only the value given at
     * construction.
     */
    public int getMaxProgressValue() {
        return maxProgress;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Progress", progress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        progress = tag.m_128451_("Progress");
    }

    /** Pays this tick's share of the LP, so that a whole batch costs LP per second x seconds, rounded down; false when short. */
    protected boolean pay(int lpPerSecond) {
        // Example at 30 LP per second: progress 0, 1, 2, 3 pays 1, 2, 1, 2, and the differences
        // telescope, so 20 ticks cost exactly 30. The long products keep the multiplication from
        // overflowing int; call this before incrementing progress.
        return spend((int) ((long) lpPerSecond * (progress + 1) / 20 - (long) lpPerSecond * progress / 20));
    }

    /** Spends the LP when it is all there; false, and nothing spent, when short. */
    protected boolean spend(int lp) {
        if (energy < lp) {
            return false;
        }
        energy -= lp;
        return true;
    }

    /** Adds the result to the output slot when all of it fits there; false, and nothing added, otherwise. */
    protected static boolean output(ItemStackHandler items, int slot, ItemStack result, boolean simulate) {
        ItemStack current = items.getStackInSlot(slot);
        int count = current.m_41613_() + result.m_41613_();
        // An empty slot takes any result; otherwise it needs the same item and a combined count
        // within the current stack's limit, so 60 held plus 5 over a limit of 64 is refused.
        if (!current.m_41619_() && (current.m_41720_() != result.m_41720_() || count > current.m_41741_())) {
            return false;
        }
        if (!simulate) {
            items.setStackInSlot(slot, result.m_255036_(count));
        }
        return true;
    }
}
