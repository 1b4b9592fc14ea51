// Stand-in for Minecraft: the client's actions sent to the server; here handled on the integrated server at once.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /** A menu button click: the server's open menu gets it if it is the same menu and still valid. */
    public void m_105208_(int containerId, int buttonId) {
        ServerPlayer player = minecraft.getConnection();
        AbstractContainerMenu menu = player.f_36096_;
        // Skips the spectator check and change broadcast Minecraft's server makes.
        if (menu != null && menu.f_38840_ == containerId && menu.m_6875_(player)) {
            menu.m_6366_(player, buttonId);
        }
    }
}
