/*
 * Backs the space tower's screen and holds only the level and position. The client constructor
 * reads the position from the buffer. The menu stays valid only while a
 * DimensionSpaceTowerBlockEntity remains at that position.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.DimensionSpaceTowerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The space tower's menu, with no slots and no values; it stays open while the tower stands within 8 blocks.
 */
public class DimensionSpaceTowerMenu extends AbstractContainerMenu {
    private final Level level;
    private final BlockPos pos;

    public DimensionSpaceTowerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_());
    }

    public DimensionSpaceTowerMenu(int id, Inventory inv, BlockPos pos) {
        super(CEMenus.DIMENSION_SPACE_TOWER.get(), id);
        this.level = inv.f_35978_.m_9236_();
        this.pos = pos;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The bound 64 is the squared distance to the block centre, which is 8 blocks: 7.5 blocks
        // away gives 56.25 and passes.
        return level.m_7702_(pos) instanceof DimensionSpaceTowerBlockEntity
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // With no slots, shift-click always returns the empty stack.
        return ItemStack.f_41583_;
    }
}
