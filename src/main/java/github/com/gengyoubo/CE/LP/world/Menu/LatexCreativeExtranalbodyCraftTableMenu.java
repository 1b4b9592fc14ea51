/*
 * Lays out the creative craft table's menu: ten machine slots from the block's item handler, nine
 * in a 3x3 grid and one to the right. The player's inventory follows, placed lower than in the
 * other machines.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The creative extranal-body craft table: its 3x3 grid and its take-only output.
 */
public class LatexCreativeExtranalbodyCraftTableMenu extends MachineMenu {
    public LatexCreativeExtranalbodyCraftTableMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_(), new SimpleContainerData(MachineMenuData.COUNT));
    }

    public LatexCreativeExtranalbodyCraftTableMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, serverData(inv, pos));
    }

    private LatexCreativeExtranalbodyCraftTableMenu(int id, Inventory inv, BlockPos pos, ContainerData data) {
        super(CEMenus.LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE.get(), id, inv, pos, data);
        IItemHandler items = machineItems(10);
        // Grid slot n sits in column n % 3 and row n / 3, 18 pixels apart; slot 5, for example,
        // lands at (52, 35).
        for (int slot = 0; slot < 9; slot++)
            m_38897_(new SlotItemHandler(items, slot, 16 + slot % 3 * 18, 17 + slot / 3 * 18));
        // Handler slot 9 is the tenth one, which is why machineItems is asked for 10 so the
        // fallback handler matches.
        m_38897_(new SlotItemHandler(items, 9, 124, 35));
        addPlayerInventory(inv, 8, 96);
    }
}
