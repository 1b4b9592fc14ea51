// Stand-in for Minecraft: the client's own player.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    /** Closes the menu on the server, then here with its screen. */
    @Override
    public void m_6915_() {
        Minecraft.m_91087_().getConnection().m_9230_();
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        super.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }
}
