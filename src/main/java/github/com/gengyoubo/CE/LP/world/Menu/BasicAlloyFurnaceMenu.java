/*
 * Builds the alloy furnace screen's menu on both sides. The client constructor reads the position
 * from the buffer and starts with empty data that syncing fills. The server constructor reads the
 * base machine data and the LP rate live from the block entity. Both end in one private
 * constructor that lays out slots 0 and 1 as inputs and slot 2 as the output, then the player
 * inventory.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicAlloyFurnaceBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The alloy furnace: two inputs, one take-only output, and the running recipe's LP per second.
 */
public class BasicAlloyFurnaceMenu extends MachineMenu {
    private final ContainerData lpPerSecond;

    public BasicAlloyFurnaceMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_(), new SimpleContainerData(MachineMenuData.COUNT), new SimpleContainerData(1));
    }

    public BasicAlloyFurnaceMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, serverData(inv, pos), new SimpleContainerData(1) {
            @Override
            public int m_6413_(int index) {
                // Read at every sync, so the value follows whichever recipe is running; a missing
                // or different block entity reads as 0.
                return inv.f_35978_.m_9236_().m_7702_(pos) instanceof BasicAlloyFurnaceBlockEntity furnace ? furnace.getLpPerSecond() : 0;
            }
        });
    }

    private BasicAlloyFurnaceMenu(int id, Inventory inv, BlockPos pos, ContainerData data, ContainerData lpPerSecond) {
        super(CEMenus.BASIC_ALLOY_FURNACE.get(), id, inv, pos, data);
        IItemHandler items = machineItems(3);
        m_38897_(new SlotItemHandler(items, 0, 38, 34));
        m_38897_(new SlotItemHandler(items, 1, 60, 34));
        m_38897_(new SlotItemHandler(items, 2, 116, 34));
        addPlayerInventory(inv, 8, 84);
        this.lpPerSecond = lpPerSecond;
        m_38884_(lpPerSecond);
    }

    public int getLpPerSecond() {
        return lpPerSecond.m_6413_(0);
    }

    public int getProcessTicks() {
        return getMaxProgress();
    }
}
