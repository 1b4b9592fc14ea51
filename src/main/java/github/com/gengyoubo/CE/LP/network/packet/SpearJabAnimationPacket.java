/*
 * Tells clients to play a spear jab animation. It carries an entity id, a player UUID and a
 * dimension id, and on receipt hands all three to LatexSpearAnimations.receiveJab.
 */
package github.com.gengyoubo.CE.LP.network.packet;

import github.com.gengyoubo.CE.client.LatexSpearAnimations;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public record SpearJabAnimationPacket(int entityId, UUID playerId, ResourceLocation dimension) {
    public static void encode(SpearJabAnimationPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130130_(packet.entityId);
        buffer.m_130077_(packet.playerId);
        buffer.m_130085_(packet.dimension);
    }

    public static SpearJabAnimationPacket decode(FriendlyByteBuf buffer) {
        // Argument evaluation is left to right, which matches the entityId, playerId, dimension
        // order written by encode.
        return new SpearJabAnimationPacket(buffer.m_130242_(), buffer.m_130259_(), buffer.m_130281_());
    }

    public static void handle(SpearJabAnimationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // The nested supplier keeps LatexSpearAnimations from being touched unless the code is
        // running on the client dist, so on a dedicated server the call is skipped.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> LatexSpearAnimations.receiveJab(packet.entityId, packet.playerId, packet.dimension)
        ));
        context.setPacketHandled(true);
    }
}
