/*
 * Each tick, when the slot has room for one more orange and 10 LP can be paid, progress rises by
 * one. At 200, progress resets and one orange is added, so each orange costs 2,000 LP and the
 * 10,000 store covers five. A tick that waits keeps its progress.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.init.CELPItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Spends LP each tick to grow an orange; at 200 progress the orange goes into its one output slot, which takes
 * nothing in from outside.
 */
public class OrangeProducerBlockEntity extends MachineBlockEntity {
    public static final int CAPACITY = 10000;
    public static final int LP_PER_TICK = 10;
    public static final int MAX_PROGRESS = 200;

    private final ItemStackHandler items = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Oranges are written straight into the slot by output; this blocks only insertion
            // from outside, while extraction through the capability still works.
            return false;
        }
    };
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> items);

    public OrangeProducerBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.ORANGE_PRODUCER.get(), pos, state, CAPACITY, MAX_PROGRESS);
    }

    public void tick() {
        // Waits while the LP for this tick is missing or the slot has no room for one more orange.
        ItemStack orange = new ItemStack(CELPItem.ORANGE.get());
        // The room check comes first, and || stops there, so a full slot never spends LP.
        if (!output(items, 0, orange, true) || !spend(LP_PER_TICK)) {
            return;
        }
        if (++progress >= MAX_PROGRESS) {
            progress = 0;
            output(items, 0, orange, false);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.ITEM_HANDLER ? itemHandler.cast() : super.getCapability(capability, side);
    }
}
