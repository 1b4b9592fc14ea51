/*
 * LP-powered furnace. Each tick it finds the smelting recipe for slot 0 and, while the result fits
 * slot 1, spends LP_PER_TICK and counts progress up to MAX_PROGRESS, then moves one item. Progress
 * resets whenever there is no recipe or the output is blocked, but it only pauses when LP runs
 * short. isItemValid accepts nothing for slot 1.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Smelts slot 0 into slot 1 by the smelting recipes, on LP instead of fuel.
 */
public class ElectricFurnaceBlockEntity extends MachineBlockEntity {
    public static final int CAPACITY = 20000;
    public static final int LP_PER_TICK = 10;
    public static final int MAX_PROGRESS = 100;

    private final ItemStackHandler items = new ItemStackHandler(2) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot == 0;
        }
    };
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> items);

    public ElectricFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.ELECTRIC_FURNACE.get(), pos, state, CAPACITY, MAX_PROGRESS);
    }

    public void tick() {
        SimpleContainer input = new SimpleContainer(items.getStackInSlot(0));
        // Looked up every tick on a fresh one-slot container, so a changed input switches recipes
        // at once.
        SmeltingRecipe recipe = f_58857_.m_7465_().m_44015_(RecipeType.f_44108_, input, f_58857_).orElse(null);
        ItemStack result = recipe == null ? ItemStack.f_41583_ : recipe.m_5874_(input, RegistryAccess.f_243945_);
        // The true call checks that the result fits slot 1; the false call below places it.
        if (recipe == null || !output(items, 1, result, true)) {
            progress = 0;
            return;
        }
        // && skips the count on an unpaid tick. 100 paid ticks at 10 LP cost 1000 LP per smelted
        // item.
        if (spend(LP_PER_TICK) && ++progress >= MAX_PROGRESS) {
            progress = 0;
            items.extractItem(0, 1, false);
            output(items, 1, result, false);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.ITEM_HANDLER ? itemHandler.cast() : super.getCapability(capability, side);
    }
}
