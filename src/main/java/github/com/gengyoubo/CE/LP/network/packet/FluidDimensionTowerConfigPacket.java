/*
 * Carries a tower configuration request from client to server: a block position, an action code
 * and an integer value. The server handler applies it only if the sender has that same tower's
 * menu open and several world and menu checks pass. It then dispatches on the action, and value
 * matters only for SET_CHANNEL.
 */
package github.com.gengyoubo.CE.LP.network.packet;

import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.FluidDimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.FluidDimensionSpaceTowerMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record FluidDimensionTowerConfigPacket(BlockPos pos, int action, int value) {
    public static final int SET_CHANNEL = 0;
    public static final int TOGGLE_ENABLED = 1;
    public static final int CYCLE_MODE = 3;
    public static final int CYCLE_REDSTONE = 4;

    public static void encode(FluidDimensionTowerConfigPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
        buffer.m_130130_(packet.action);
        buffer.m_130130_(packet.value);
    }

    public static FluidDimensionTowerConfigPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments left to right, so the reads happen in the same pos, action,
        // value order that encode writes them.
        return new FluidDimensionTowerConfigPacket(buffer.m_130135_(), buffer.m_130242_(), buffer.m_130242_());
    }

    public static void handle(FluidDimensionTowerConfigPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // All checks and changes run inside enqueueWork, on the server's main thread instead of
        // the network thread.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender or any other open menu drops the packet silently.
            if (player == null || !(player.f_36096_ instanceof FluidDimensionSpaceTowerMenu menu)) {
                return;
            }
            // Requiring the menu's own position to equal packet.pos means a client can only
            // configure the tower whose menu it has open.
            if (!menu.getBlockPos().equals(packet.pos)
                    || !player.m_9236_().m_46805_(packet.pos)
                    || !menu.m_6875_(player)
                    || !player.m_9236_().m_7966_(player, packet.pos)) {
                return;
            }
            // The block entity is looked up again because the block at pos may no longer be a
            // tower.
            if (!(player.m_9236_().m_7702_(packet.pos) instanceof FluidDimensionSpaceTowerBlockEntity tower)) {
                return;
            }
            switch (packet.action) {
                case SET_CHANNEL -> {
                    // Channels 0 through 9999 inclusive are accepted, and a value such as -1 or
                    // 10000 is ignored without any reply.
                    if (packet.value >= 0 && packet.value <= 9999) {
                        tower.setChannel(packet.value);
                    }
                }
                case TOGGLE_ENABLED -> tower.toggleEnabled();
                case CYCLE_MODE -> tower.cycleMode();
                case CYCLE_REDSTONE -> tower.cycleRedstoneMode();
                // Unknown action codes do nothing.
                default -> {
                }
            }
        });
        // The packet is marked handled at once, while the queued work runs later.
        context.setPacketHandled(true);
    }
}
