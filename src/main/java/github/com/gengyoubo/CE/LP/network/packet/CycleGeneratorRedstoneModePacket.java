/*
 * Carries one block position from client to server. On arrival the server, on its main thread
 * through enqueueWork, cycles the redstone mode of the generator at that position. It does so only
 * when the sender's open menu is the generator menu for that same position and that menu still
 * passes its own validity check. encode writes the single position field and decode reads it back
 * in the same order.
 */
package github.com.gengyoubo.CE.LP.network.packet;

import github.com.gengyoubo.CE.LP.BlockEntity.GeneratorBlockEntity.BasicLatexFluidGeneratorBlockEntity;
import github.com.gengyoubo.CE.LP.world.Menu.BasicGeneratorBlockEntityMenu;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: cycles the redstone mode of the generator whose menu the sender has open.
 */
public record CycleGeneratorRedstoneModePacket(BlockPos pos) {
    public static void encode(CycleGeneratorRedstoneModePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.pos);
    }

    public static CycleGeneratorRedstoneModePacket decode(FriendlyByteBuf buffer) {
        return new CycleGeneratorRedstoneModePacket(buffer.m_130135_());
    }

    /**
     * The packet is marked handled at once, while the checks and the cycle run later in the queued
     * task; a mismatched or stale position is dropped without any reply.
     */
    public static void handle(CycleGeneratorRedstoneModePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // The position must be the open menu's, and the menu still valid for the sender.
            if (player != null && player.f_36096_ instanceof BasicGeneratorBlockEntityMenu menu && menu.getBlockPos().equals(packet.pos)
                    && menu.m_6875_(player) && player.m_9236_().m_7702_(packet.pos) instanceof BasicLatexFluidGeneratorBlockEntity generator) {
                generator.cycleRedstoneMode();
            }
        });
        context.setPacketHandled(true);
    }
}
