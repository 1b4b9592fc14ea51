/*
 * Each tick it looks up the first ingot filler recipe that takes the tank's fluid and checks that
 * the result fits the single slot. Only then does it pay that recipe's LP share for the tick and
 * count progress. When progress reaches the recipe's tick count, it drains the recipe amount and
 * adds the result. The recipe field is refreshed every tick and also feeds the getters.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.recipe.CELPRecipes;
import github.com.gengyoubo.CE.LP.recipe.IngotFillerRecipe;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Fills the fluid in its tank into items by the ingot filler recipe that takes that fluid, paying the recipe's LP per
 * second; the result goes into its one take-only slot.
 */
public class IngotFillerBlockEntity extends MachineBlockEntity {
    public static final int CAPACITY = 20000;
    public static final int TANK_CAPACITY = 8000;

    private final FluidTank tank = new FluidTank(TANK_CAPACITY);
    /**
     * Refusing every stack blocks insertion from outside; the machine writes the slot itself
     * through output, which sets the stack directly.
     */
    private final ItemStackHandler items = new ItemStackHandler(1) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return false;
        }
    };
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> items);
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);
    private IngotFillerRecipe recipe;

    public IngotFillerBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.INGOT_FILLER.get(), pos, state, CAPACITY, 0);
    }

    public void tick() {
        // Chosen afresh every tick, so a change of fluid switches or stops the recipe at once;
        // when several recipes take the fluid, the first in the manager's order wins.
        recipe = f_58857_.m_7465_().m_44013_(CELPRecipes.INGOT_FILLER_TYPE).stream().filter(r -> r.takes(tank.getFluid())).findFirst().orElse(null);
        // Progress drops to 0 when nothing matches or the result would not fit, so an interrupted
        // batch starts over.
        if (recipe == null || !output(items, 0, recipe.result(), true)) {
            progress = 0;
            return;
        }
        // pay sees the progress before the increment; a tick it cannot pay leaves progress as it
        // is, so the batch waits for LP without losing work.
        if (pay(recipe.lpPerSecond()) && ++progress >= recipe.processTicks()) {
            progress = 0;
            // Fluid leaves only when a batch completes, so the tank keeps it for the whole run.
            tank.drain(recipe.amount(), IFluidHandler.FluidAction.EXECUTE);
            output(items, 0, recipe.result(), false);
        }
    }

    /** Empties the tank. */
    public void clear() {
        tank.drain(tank.getFluidAmount(), IFluidHandler.FluidAction.EXECUTE);
    }

    public FluidStack getFluid() {
        return tank.getFluid();
    }

    @Override
    public int getMaxProgressValue() {
        // Overrides the maximum of 0 given to the superclass with the ticks of the last tick's
        // recipe, or 0 while there is none.
        return recipe == null ? 0 : recipe.processTicks();
    }

    public int getLpPerSecond() {
        return recipe == null ? 0 : recipe.lpPerSecond();
    }

    public int getFluidPerSecond() {
        return recipe == null ? 0 : recipe.fluidPerSecond();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }
        return capability == ForgeCapabilities.ITEM_HANDLER ? itemHandler.cast() : super.getCapability(capability, side);
    }
}
