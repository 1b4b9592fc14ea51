/*
 * Shared base of the LP machine menus. A subclass passes the four status values (live on the
 * server, plain on the client), adds its machine slots from machineItems, then calls
 * addPlayerInventory, which records how many machine slots came first; quick-move relies on that
 * split. The block entity found at construction is kept, so the menu stops being valid as soon as
 * that exact block entity is gone. Registry ids and amounts sent as ints are turned back into
 * fluid stacks by fluid.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The menu of an LP machine: the machine's slots, then the player's 27 main and 9 hotbar slots, and
 * the four values of MachineMenuData (energy, capacity, progress, progress limit).
 */
public abstract class MachineMenu extends AbstractContainerMenu {
    protected final BlockPos pos;
    protected final Level level;
    private final BlockEntity machine;
    private final ContainerData data;
    private int machineSlots;

    protected MachineMenu(MenuType<?> type, int id, Inventory inv, BlockPos pos, ContainerData data) {
        super(type, id);
        this.level = inv.f_35978_.m_9236_();
        this.pos = pos;
        // May be null on either side; then machineItems falls back to empty handlers and
        // stillValid always returns false.
        this.machine = level.m_7702_(pos);
        this.data = data;
        // Fails when the given data holds fewer than MachineMenuData.COUNT values, since the
        // getters below read indices 0 to 3.
        m_38886_(data, MachineMenuData.COUNT);
        m_38884_(data);
    }

    /** The live values on the server. */
    protected static ContainerData serverData(Inventory inv, BlockPos pos) {
        return MachineMenuData.create(inv.f_35978_.m_9236_(), pos);
    }

    /** The machine's item handler on this side; an empty one of the same size keeps the layout when it has none. */
    protected IItemHandler machineItems(int slots) {
        return machine == null ? new ItemStackHandler(slots) : machine.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(new ItemStackHandler(slots));
    }

    /** The fluid that synced values name by registry id and amount. */
    protected static FluidStack fluid(int id, int amount) {
        Fluid fluid = BuiltInRegistries.f_257020_.m_7942_(id);
        // An amount of 0 or less means an empty tank whatever the id, so a block entity that
        // vanished (all values 0) shows as empty.
        return fluid == null || amount <= 0 ? FluidStack.EMPTY : new FluidStack(fluid, amount);
    }

    protected void addPlayerInventory(Inventory inv, int x, int y) {
        // Everything added before this call counts as a machine slot, so subclasses must add their
        // own slots first; if this is never called, machineSlots stays 0.
        machineSlots = f_38839_.size();
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                m_38897_(new Slot(inv, 9 + row * 9 + col, x + col * 18, y + row * 18));
        for (int col = 0; col < 9; col++)
            m_38897_(new Slot(inv, col, x + col * 18, y + 58));
    }

    public int getEnergyStored() {
        return data.m_6413_(0);
    }

    public int getMaxEnergyStored() {
        return data.m_6413_(1);
    }

    public int getProgress() {
        return data.m_6413_(2);
    }

    public int getMaxProgress() {
        return data.m_6413_(3);
    }

    @Override
    public boolean m_6875_(Player player) {
        // The block must still hold the same block entity, and the player's squared distance to
        // the block's centre must be at most 64, that is, within 8 blocks.
        return machine != null && level.m_7702_(pos) == machine
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    /** Machine slots go to the player; the player's items go into the machine slots that take them, else between main and hotbar. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_())
            return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // Menu slots run machine [0, machineSlots), main [machineSlots, main), hotbar [main, end);
        // with the craft table's 10 machine slots, main is 37 and the end is 46.
        int main = machineSlots + 27;
        // Machine items go to the player's slots searched from the end, so the hotbar fills first.
        // Player items try the machine, and only if nothing moved there do they go from main to
        // hotbar or from hotbar to main; for example, index 20 tries slots 0 to 9, then 37 to 45.
        boolean moved = index < machineSlots ? m_38903_(stack, machineSlots, f_38839_.size(), true)
                : m_38903_(stack, 0, machineSlots, false)
                        || (index < main ? m_38903_(stack, main, f_38839_.size(), false) : m_38903_(stack, machineSlots, main, false));
        if (!moved)
            return ItemStack.f_41583_;
        if (stack.m_41619_())
            slot.m_5852_(ItemStack.f_41583_);
        else
            slot.m_6654_();
        slot.m_142406_(player, stack);
        // The moves change the stack in place, so the copy made before them is what is returned.
        return original;
    }
}
