/*
 * Backs the electric furnace screen on top of the base machine menu. The client constructor starts
 * with empty data that syncing fills, and the server constructor reads it through serverData. Both
 * lay out slot 0 as the input and slot 1 as the output above the player inventory.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The electric furnace: one input and one take-only output.
 */
public class ElectricFurnaceMenu extends MachineMenu {
    public static final HashMap<String, Object> guistate = new HashMap<>();

    /**
     * The buffer's first value is the position that the opener wrote.
     */
    public ElectricFurnaceMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_(), new SimpleContainerData(MachineMenuData.COUNT));
    }

    public ElectricFurnaceMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, serverData(inv, pos));
    }

    private ElectricFurnaceMenu(int id, Inventory inv, BlockPos pos, ContainerData data) {
        super(CEMenus.ELECTRIC_FURNACE.get(), id, inv, pos, data);
        IItemHandler items = machineItems(2);
        m_38897_(new SlotItemHandler(items, 0, 48, 34));
        m_38897_(new SlotItemHandler(items, 1, 112, 34));
        addPlayerInventory(inv, 8, 84);
    }
}
