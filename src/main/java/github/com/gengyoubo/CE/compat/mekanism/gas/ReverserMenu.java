package github.com.gengyoubo.CE.compat.mekanism.gas;

import github.com.gengyoubo.CE.LP.LatexEnergyType;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;
import mekanism.api.chemical.gas.GasStack;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Server/client menu for the latex gas reverser.
 */
public final class ReverserMenu extends AbstractContainerMenu {
    /** Twelve integer fields synchronized as pairs of 16-bit halves. */
    private static final int DATA_COUNT = 12 * 2;
    /** Synchronized machine telemetry. */
    private final ContainerData data;
    private final Level level;
    private final BlockPos pos;

    /** Deserializes the client payload and creates an inert data proxy. */
    public ReverserMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
        this(id, inventory, buffer.m_130135_(), null);
    }

    /** Creates a server menu backed by the block entity. */
    public ReverserMenu(int id, Inventory inventory, BlockPos pos) {
        this(id, inventory, pos, inventory.f_35978_.m_9236_());
    }

    private ReverserMenu(int id, Inventory inventory, BlockPos pos, Level serverLevel) {
        super(GasCompat.MENU.get(), id);
        this.pos = pos;
        level = inventory.f_35978_.m_9236_();
        // The client gets a plain buffer filled by synchronization. The server side computes every
        // field live from the block entity on each read and ignores writes.
        data = serverLevel == null ? new SimpleContainerData(DATA_COUNT) : new ContainerData() {
            @Override public int m_6413_(int index) {
                // If the block entity is gone or of another type, every field reads as 0.
                if (!(ReverserMenu.this.level.m_7702_(pos) instanceof ReverserBlockEntity tile)) return 0;
                int value = switch (index / 2) {
                    case 0 -> tile.getTypedEnergyStored(LatexEnergyType.WLP);
                    case 1 -> tile.getTypedEnergyStored(LatexEnergyType.DLP);
                    case 2 -> tile.progress();
                    case 3 -> tile.processTicks();
                    case 4 -> tile.whiteRate();
                    case 5 -> tile.darkRate();
                    case 6 -> registry().getID((Gas)tile.inputTank.getType());
                    case 7 -> (int)tile.inputTank.getStored();
                    case 8 -> registry().getID((Gas)tile.outputTank.getType());
                    case 9 -> (int)tile.outputTank.getStored();
                    case 10 -> tile.status().ordinal();
                    case 11 -> tile.isDraining() ? 1 : 0;
                    default -> 0;
                };
                // The sync channel carries each field as a 16-bit short, so even indices send the
                // low half and odd indices the high half. For example, 70000 (0x11170) is sent as
                // 4464 and 1.
                return index % 2 == 0 ? value & 0xFFFF : value >>> 16;
            }
            @Override public void m_8050_(int index, int value) {}
            @Override public int m_6499_() { return DATA_COUNT; }
        };
        m_38884_(data);
        // Menu slots 0-26 map to inventory slots 9-35 (the main grid), skipping the hotbar's 0-8.
        for(int row = 0; row < 3; ++row) for(int col = 0; col < 9; ++col) m_38897_(new Slot(inventory, col + (row + 1) * 9, 8 + col * 18, 135 + row * 18));
        for(int col = 0; col < 9; ++col) m_38897_(new Slot(inventory, col, 8 + col * 18, 193));
    }

    /** Resolves the registry used to transmit gas IDs across the packet boundary. */
    private static ForgeRegistry<Gas> registry() {
        return (ForgeRegistry<Gas>)MekanismAPI.gasRegistry();
    }

    /** Reassembles one signed integer from its synchronized halves. */
    public int value(int index) {
        // Each half is masked because the client copy may hold it sign-extended. Without the mask,
        // a low half of 0x8000 or more would fill the upper bits.
        return (data.m_6413_(index * 2) & 0xFFFF) | ((data.m_6413_(index * 2 + 1) & 0xFFFF) << 16);
    }

    /** Reconstructs the input or output tank contents from the synchronized gas ID and amount. */
    public GasStack gas(boolean output) {
        Gas gas = registry().getValue(value(output ? 8 : 6));
        int amount = value(output ? 9 : 7);
        // An unknown gas ID or a non-positive amount yields an empty stack.
        return gas == null || amount <= 0 ? GasStack.EMPTY : new GasStack(gas, amount);
    }

    /** Valid while the reverser block is still in place and the player is near it. */
    @Override public boolean m_6875_(Player player) {
        return m_38889_(ContainerLevelAccess.m_39289_(level, pos), player, GasCompat.REVERSER.getBlock());
    }

    /** Treats button {@code 0} as the authoritative server-side drain toggle. */
    @Override public boolean m_6366_(Player player, int button) {
        if (button == 0 && !level.f_46443_ && m_6875_(player) && level.m_7702_(pos) instanceof ReverserBlockEntity tile) {
            tile.toggleDrain();
            m_38946_();
            return true;
        }
        return false;
    }

    /** Provides shift-click transfer between the player's main inventory and hotbar. */
    @Override public ItemStack m_7648_(Player player, int index) {
        // Indices outside the slot list transfer nothing.
        if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // Menu slots 0-26 (main grid) move into 27-35 (hotbar), and the hotbar moves into the main
        // grid.
        if (!m_38903_(stack, index < 27 ? 27 : 0, index < 27 ? 36 : 27, false)) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        slot.m_142406_(player, stack);
        return original;
    }
}
