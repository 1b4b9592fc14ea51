/*
 * Backs the fluid tower's screen, which has no slots. On the server the anonymous data reads each
 * value from the tower at every sync through value(), so the screen follows live changes. On the
 * client the same indices arrive in an empty SimpleContainerData, and the getters turn them back
 * into typed values: booleans from non-zero, enums by clamped ordinal, and the fluid from its
 * registry id and unsigned amount. The position and the 8-block validity check tie the menu to one
 * tower block.
 */
package github.com.gengyoubo.CE.LP.world.Menu;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.FluidDimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.RedstoneMode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;

/**
 * The fluid tower's menu, with no slots: 10 values read live from the tower (channel, enabled, mode, redstone mode,
 * fluid id, fluid amount, active, loaded chunks, peers, fluid tag), each synced as a short.
 */
public class FluidDimensionSpaceTowerMenu extends AbstractContainerMenu {
    /**
     * Must equal the number of cases in value(), indices 0 to 9, or the last values are never
     * synced.
     */
    private static final int COUNT = 10;

    private final Level level;
    private final BlockPos pos;
    private final ContainerData data;

    public FluidDimensionSpaceTowerMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        this(id, inv, buf.m_130135_(), new SimpleContainerData(COUNT));
    }

    public FluidDimensionSpaceTowerMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, new SimpleContainerData(COUNT) {
            @Override
            public int m_6413_(int index) {
                // A removed tower sends zeros, which the client reads as channel 0, disabled, the
                // first modes, an empty fluid and no peers.
                return inv.f_35978_.m_9236_().m_7702_(pos) instanceof FluidDimensionSpaceTowerBlockEntity tower ? value(tower, index) : 0;
            }
        });
    }

    private FluidDimensionSpaceTowerMenu(int id, Inventory inv, BlockPos pos, ContainerData data) {
        super(CEMenus.FLUID_DIMENSION_SPACE_TOWER.get(), id);
        this.level = inv.f_35978_.m_9236_();
        this.pos = pos;
        this.data = data;
        m_38884_(data);
    }

    private static int value(FluidDimensionSpaceTowerBlockEntity tower, int index) {
        return switch (index) {
            case 0 -> tower.getChannel();
            case 1 -> tower.isEnabled() ? 1 : 0;
            case 2 -> tower.getMode().ordinal();
            case 3 -> tower.getRedstoneMode().ordinal();
            // The fluid is sent as its numeric registry id, which getFluid maps back to a fluid on
            // the client.
            case 4 -> BuiltInRegistries.f_257020_.m_7447_(tower.getFluid().getFluid());
            case 5 -> tower.getFluid().getAmount();
            case 6 -> tower.isActive() ? 1 : 0;
            case 7 -> tower.getLoadedChunkCount();
            case 8 -> tower.getPeerCount();
            // Index 9 and any index beyond it fall here.
            default -> tower.hasFluidTag() ? 1 : 0;
        };
    }

    public BlockPos getBlockPos() {
        return pos;
    }

    public int getChannel() {
        return data.m_6413_(0);
    }

    public boolean isEnabled() {
        return data.m_6413_(1) != 0;
    }

    public FluidDimensionSpaceTowerBlockEntity.Mode getMode() {
        FluidDimensionSpaceTowerBlockEntity.Mode[] modes = FluidDimensionSpaceTowerBlockEntity.Mode.values();
        // Clamped so that an out-of-range ordinal picks the nearest end instead of throwing; -1
        // gives the first mode.
        return modes[Math.max(0, Math.min(modes.length - 1, data.m_6413_(2)))];
    }

    public RedstoneMode getRedstoneMode() {
        RedstoneMode[] modes = RedstoneMode.values();
        return modes[Math.max(0, Math.min(modes.length - 1, data.m_6413_(3)))];
    }

    /** The amount (up to 50000) crossed as a short, so it is read back unsigned. */
    public FluidStack getFluid() {
        Fluid fluid = BuiltInRegistries.f_257020_.m_7942_(data.m_6413_(4));
        // Worked example: 50000 crosses as the short -15536, and masking with 0xFFFF turns it back
        // into 50000.
        int amount = data.m_6413_(5) & 0xFFFF;
        // An unknown id or a zero amount yields the empty stack rather than a stack holding
        // nothing.
        return fluid == null || amount <= 0 ? FluidStack.EMPTY : new FluidStack(fluid, amount);
    }

    public boolean isActive() {
        return data.m_6413_(6) != 0;
    }

    public int getLoadedChunkCount() {
        return data.m_6413_(7);
    }

    public int getPeerCount() {
        return data.m_6413_(8);
    }

    public boolean hasFluidTag() {
        return data.m_6413_(9) != 0;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Uses the same squared bound as the other tower menu: 64 means 8 blocks from the block
        // centre.
        return level.m_7702_(pos) instanceof FluidDimensionSpaceTowerBlockEntity
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
