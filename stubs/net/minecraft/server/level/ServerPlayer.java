// Stand-in for Minecraft: a player on the server, who breaks blocks through its game mode and has menus open.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode(this);
    /** Its connection; a player that no client joined as is linked to nobody. */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(new Connection());
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    public MinecraftServer m_20194_() {
        return f_8924_;
    }

    /** The id of the next menu opened for this player, 1 to 100. */
    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    /** Moves to the other level; Forge tells the mods that it changed dimension. */
    public Entity m_5489_(ServerLevel destination) {
        // No EntityTravelToDimensionEvent is posted first, so nothing can cancel the move, and the
        // position is kept as it was. Minecraft with Forge posts that event and places the player
        // by portal search in the new level.
        m_9236_().removeEntity(this);
        setLevel(destination);
        destination.m_7967_(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this));
        return this;
    }

    /** A tick; the open menu closes once it is no longer valid for the player, else it sends its changes. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36096_ != null && !f_36096_.m_6875_(this)) {
            m_6915_();
        } else if (f_36096_ != null) {
            f_36096_.m_38946_();
        }
    }

    /** Closes the menu here and, for the client's own player, on the client too. */
    @Override
    public void m_6915_() {
        m_9230_();
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.getConnection() == this) {
            client.f_91074_.clientSideCloseContainer();
        }
    }

    /** Closes the menu on the server only, as when the client said it closed it. */
    public void m_9230_() {
        super.m_6915_();
    }
}
