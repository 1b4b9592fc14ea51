/*
 * Provides the reverser's menu: it places the player inventory 96 pixels down and turns the drain
 * button click into a drain toggle on the server.
 */
package github.com.gengyoubo.CE.compat.mekanism.gas;

import mekanism.common.inventory.container.tile.MekanismTileContainer;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public final class ReverserContainer extends MekanismTileContainer<ReverserBlockEntity> {
    public static final int DRAIN_BUTTON = 0;

    public ReverserContainer(int id, Inventory inventory, ReverserBlockEntity tile) {
        super(GasCompat.REVERSER_CONTAINER, id, inventory, tile);
    }

    @Override
    protected int getInventoryYOffset() {
        return 96;
    }

    @Override
    public boolean m_6366_(Player player, int button) {
        if (button != DRAIN_BUTTON || player.m_9236_().f_46443_) return false;
        tile.toggleDrain();
        return true;
    }
}
