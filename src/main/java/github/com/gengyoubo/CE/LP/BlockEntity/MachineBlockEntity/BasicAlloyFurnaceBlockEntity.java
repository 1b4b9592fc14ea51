/*
 * Alloy furnace: each tick it looks up an alloy furnace recipe for slots 0 and 1 and, if the
 * result fits slot 2, pays the recipe's LP and advances progress. processTicks and lpPerSecond are
 * copied from the current recipe every tick so the menu can read them. Both are set to 0, together
 * with progress, whenever nothing can be made.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.recipe.AlloyFurnaceRecipe;
import github.com.gengyoubo.CE.LP.recipe.CELPRecipes;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Alloys its two inputs (slots 0 and 1, either order) by an alloy furnace recipe into slot 2,
 * paying the recipe's LP per second tick by tick.
 */
public class BasicAlloyFurnaceBlockEntity extends MachineBlockEntity {
    public static final int CAPACITY = 20000;

    private final ItemStackHandler items = new ItemStackHandler(3) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Only the two input slots accept inserted items, and only items that some alloy
            // furnace recipe takes as input. Before the level is set, nothing is accepted.
            return slot < 2 && f_58857_ != null
                    && f_58857_.m_7465_().m_44013_(CELPRecipes.ALLOY_FURNACE_TYPE).stream().anyMatch(recipe -> recipe.acceptsInput(stack));
        }
    };
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> items);
    private int processTicks;
    private int lpPerSecond;

    public BasicAlloyFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_ALLOY_FURNACE.get(), pos, state, CAPACITY, 0);
    }

    public void tick() {
        // A fresh two-slot container each tick, so swapping inputs changes the recipe at once.
        SimpleContainer inputs = new SimpleContainer(items.getStackInSlot(0), items.getStackInSlot(1));
        AlloyFurnaceRecipe recipe = f_58857_.m_7465_().m_44015_(CELPRecipes.ALLOY_FURNACE_TYPE, inputs, f_58857_).orElse(null);
        ItemStack result = recipe == null ? ItemStack.f_41583_ : recipe.m_5874_(inputs, RegistryAccess.f_243945_);
        // The output call with true only checks that the result fits slot 2; the call with false
        // below places it. A blocked output stops and resets the machine.
        if (recipe == null || !output(items, 2, result, true)) {
            progress = processTicks = lpPerSecond = 0;
            return;
        }
        processTicks = recipe.getProcessTicks();
        lpPerSecond = recipe.getLpPerSecond();
        // Without enough LP the tick ends with progress kept, so work resumes where it stopped.
        if (!pay(lpPerSecond)) {
            return;
        }
        // For a 200-tick recipe, the 200th paid tick completes it: one item is taken from each
        // input and the result is placed in slot 2.
        if (++progress >= processTicks) {
            progress = 0;
            items.extractItem(0, 1, false);
            items.extractItem(1, 1, false);
            output(items, 2, result, false);
        }
    }

    @Override
    public int getMaxProgressValue() {
        return processTicks;
    }

    public int getLpPerSecond() {
        return lpPerSecond;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.ITEM_HANDLER ? itemHandler.cast() : super.getCapability(capability, side);
    }
}
