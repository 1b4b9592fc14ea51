/*
 * Backs the generator screen, which has no slots: it syncs stored energy and capacity through
 * MachineMenuData, plus the redstone mode as one ordinal. The server side reads these values live
 * from the world, and the client side gets empty data that syncing fills.
 * CycleGeneratorRedstoneModePacket tests the stored position and the validity check before it
 * cycles the mode.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.GeneratorBlockEntity.BasicLatexFluidGeneratorBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.RedstoneMode;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The generator's own menu: its LP (from MachineMenuData) and its redstone mode, with no slots.
 */
public class BasicGeneratorBlockEntityMenu extends AbstractContainerMenu {
    private final Level level;
    private final BlockPos pos;
    private final ContainerData data;
    private final ContainerData mode;

    public BasicGeneratorBlockEntityMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_(), new SimpleContainerData(MachineMenuData.COUNT), new SimpleContainerData(1));
    }

    public BasicGeneratorBlockEntityMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, MachineMenuData.create(inv.f_35978_.m_9236_(), pos), new SimpleContainerData(1) {
            @Override
            public int m_6413_(int index) {
                // Sends the mode's ordinal, or 0 when the block entity is gone or is of another
                // type.
                return inv.f_35978_.m_9236_().m_7702_(pos) instanceof BasicLatexFluidGeneratorBlockEntity generator
                        ? generator.getRedstoneMode().ordinal() : 0;
            }
        });
    }

    private BasicGeneratorBlockEntityMenu(int id, Inventory inv, BlockPos pos, ContainerData data, ContainerData mode) {
        super(CEMenus.BASIC_GENERATOR.get(), id);
        this.level = inv.f_35978_.m_9236_();
        this.pos = pos;
        this.data = data;
        this.mode = mode;
        m_38884_(data);
        m_38884_(mode);
    }

    public int getEnergyStored() {
        return data.m_6413_(0);
    }

    public int getMaxEnergyStored() {
        return data.m_6413_(1);
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public RedstoneMode getRedstoneMode() {
        RedstoneMode[] modes = RedstoneMode.values();
        // Clamps the synced ordinal into the enum's range before indexing, so a bad value cannot
        // throw: with n modes, any value above n - 1 gives the last mode and -1 gives the first.
        return modes[Math.max(0, Math.min(modes.length - 1, mode.m_6413_(0)))];
    }

    @Override
    public boolean m_6875_(Player player) {
        // 64 is a squared distance measured to the block centre, so the menu stays open within 8
        // blocks: 7 blocks away gives 49 and passes, while 9 gives 81 and closes the menu.
        return level.m_7702_(pos) instanceof BasicLatexFluidGeneratorBlockEntity
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // There are no slots, so shift-clicking moves nothing.
        return ItemStack.f_41583_;
    }
}
