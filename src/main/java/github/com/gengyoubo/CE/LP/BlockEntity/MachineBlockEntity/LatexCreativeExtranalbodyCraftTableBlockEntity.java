/*
 * Each tick it rebuilds a 3x3 crafting container from slots 0-8, looks up a matching crafting
 * recipe and checks that its result fits slot 9. Only then does it spend LP and count progress, so
 * a whole craft costs 5 x 100 = 500 LP.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * Crafts the crafting recipe laid out in its 3x3 grid (slots 0-8) on LP, over MAX_PROGRESS ticks, into slot 9; each
 * grid slot gives up one item and takes back what the recipe leaves in it.
 */
public class LatexCreativeExtranalbodyCraftTableBlockEntity extends MachineBlockEntity {
    public static final int CAPACITY = 20000;
    public static final int LP_PER_TICK = 5;
    public static final int MAX_PROGRESS = 100;

    private final ItemStackHandler items = new ItemStackHandler(10) {
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Slot 9 refuses outside insertion, so only finished crafts fill it; the grid slots
            // accept anything.
            return slot < 9;
        }
    };
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> items);

    public LatexCreativeExtranalbodyCraftTableBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE.get(), pos, state, CAPACITY, MAX_PROGRESS);
    }

    public void tick() {
        // Rebuilt every tick, so the match always reflects what the slots hold now; the container
        // is made with a null menu.
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        for (int slot = 0; slot < 9; slot++) {
            grid.m_6836_(slot, items.getStackInSlot(slot).m_41777_());
        }
        CraftingRecipe recipe = f_58857_.m_7465_().m_44015_(RecipeType.f_44107_, grid, f_58857_).orElse(null);
        ItemStack result = recipe == null ? ItemStack.f_41583_ : recipe.m_5874_(grid, RegistryAccess.f_243945_);
        // With no recipe or no room in slot 9, progress resets to 0 and no LP is spent.
        if (recipe == null || !output(items, 9, result, true)) {
            progress = 0;
            return;
        }
        // A tick without 5 LP spends nothing and keeps its progress, so the craft just waits.
        if (spend(LP_PER_TICK) && ++progress >= MAX_PROGRESS) {
            progress = 0;
            // The leftover list is taken from the grid before any slot changes, one entry per grid
            // slot in slot order.
            List<ItemStack> remaining = recipe.m_7457_(grid);
            for (int slot = 0; slot < 9; slot++) {
                // Empty slots give up nothing here; a slot with a leftover has it set in place of
                // whatever remains there.
                items.extractItem(slot, 1, false);
                if (!remaining.get(slot).m_41619_()) {
                    items.setStackInSlot(slot, remaining.get(slot));
                }
            }
            output(items, 9, result, false);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.ITEM_HANDLER ? itemHandler.cast() : super.getCapability(capability, side);
    }
}
