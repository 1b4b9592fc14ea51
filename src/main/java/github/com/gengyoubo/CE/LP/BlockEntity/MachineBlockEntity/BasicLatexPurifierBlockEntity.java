/*
 * Two-stage purifier. Each tick it first melts an item from slot 0 into the tank, then turns tank
 * fluid into an item in slot 1, each stage following the first LatexPurifyingRecipe that fits.
 * Both stages draw LP_PER_TICK from one store through step, so a tick with both stages running
 * costs 10 LP, and either stage may stall when LP runs short. progress counts melting and
 * fluidProgress counts purifying; each resets to 0 on any tick its stage has no fitting recipe.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;
import github.com.gengyoubo.CE.LP.recipe.CELPRecipes;
import github.com.gengyoubo.CE.LP.recipe.LatexPurifyingRecipe;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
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
 * Purifies in two steps on LP, each taking MAX_PROGRESS ticks: an item of slot 0 becomes its recipe's fluid in the
 * tank, and that fluid becomes the recipe's result in slot 1.
 */
public class BasicLatexPurifierBlockEntity extends MachineBlockEntity {
    public static final int CAPACITY = 20000;
    public static final int TANK_CAPACITY = 4000;
    public static final int LP_PER_TICK = 5;
    public static final int MAX_PROGRESS = 100;

    private final FluidTank tank = new FluidTank(TANK_CAPACITY);
    private final ItemStackHandler items = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot == 0;
        }
    };
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> items);
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);
    private int fluidProgress;

    public BasicLatexPurifierBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_LATEX_PURIFIER.get(), pos, state, CAPACITY, MAX_PROGRESS);
    }

    public void tick() {
        List<LatexPurifyingRecipe> recipes = f_58857_.m_7465_().m_44013_(CELPRecipes.LATEX_PURIFYING_TYPE);
        // A melting recipe fits only when its ingredient matches slot 0 and the tank would accept
        // its whole amount. A tank holding another fluid, or short of room, blocks melting.
        LatexPurifyingRecipe melting = recipes.stream().filter(r -> r.ingredient().test(items.getStackInSlot(0))
                && tank.fill(r.fluidStack(), IFluidHandler.FluidAction.SIMULATE) == r.amount()).findFirst().orElse(null);
        // An unpaid tick keeps the count. 100 paid ticks at 5 LP, 500 LP in all, melt one item.
        progress = melting == null ? 0 : step(progress);
        if (melting != null && progress >= MAX_PROGRESS) {
            progress = 0;
            items.extractItem(0, 1, false);
            // The fill was simulated in the filter above, so the whole amount goes in.
            tank.fill(melting.fluidStack(), IFluidHandler.FluidAction.EXECUTE);
        }
        // Purifying matches the tank's fluid and amount and needs the result to fit slot 1. It can
        // pick a different recipe from the melting one, as long as the fluid is the same.
        LatexPurifyingRecipe purifying = recipes.stream().filter(r -> r.fluid() == tank.getFluid().getFluid()
                && tank.getFluidAmount() >= r.amount() && output(items, 1, r.result(), true)).findFirst().orElse(null);
        fluidProgress = purifying == null ? 0 : step(fluidProgress);
        if (purifying != null && fluidProgress >= MAX_PROGRESS) {
            fluidProgress = 0;
            // Only the recipe's amount is drained; with 4000 in the tank and 1000 per result, four
            // results can follow without more melting.
            tank.drain(purifying.amount(), IFluidHandler.FluidAction.EXECUTE);
            output(items, 1, purifying.result(), false);
        }
    }

    /** One tick of a step, when its LP is there. */
    private int step(int stepProgress) {
        // The count moves only on a tick where spend(LP_PER_TICK) reports success; otherwise it is
        // returned unchanged.
        return spend(LP_PER_TICK) ? stepProgress + 1 : stepProgress;
    }

    public FluidStack getFluid() {
        return tank.getFluid();
    }

    public int getFluidProgress() {
        return fluidProgress;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Saved so the purifying stage keeps its count over a reload.
        tag.m_128405_("FluidProgress", fluidProgress);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        fluidProgress = tag.m_128451_("FluidProgress");
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        if (capability == ForgeCapabilities.FLUID_HANDLER) {
            return fluidHandler.cast();
        }
        return capability == ForgeCapabilities.ITEM_HANDLER ? itemHandler.cast() : super.getCapability(capability, side);
    }
}
