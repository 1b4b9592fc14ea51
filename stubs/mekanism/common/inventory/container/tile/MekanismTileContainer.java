// Stand-in for Mekanism: the menu of a Mekanism block entity, tracking what the block entity asks; it stays valid
// while the block entity is there. The player's inventory slots are not modelled.
package mekanism.common.inventory.container.tile;

import mekanism.common.inventory.container.MekanismContainer;
import mekanism.common.registration.impl.ContainerTypeRegistryObject;
import mekanism.common.tile.base.TileEntityMekanism;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class MekanismTileContainer<TILE extends TileEntityMekanism> extends MekanismContainer {
    protected final TILE tile;

    public MekanismTileContainer(ContainerTypeRegistryObject<?> type, int id, Inventory inventory, TILE tile) {
        super(type.get(), id);
        this.tile = tile;
        tile.addContainerTrackers(this);
    }

    public TILE getTileEntity() {
        return tile;
    }

    /** Where the player's inventory would start. */
    protected int getInventoryYOffset() {
        return 84;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Shift-click moves nothing in this stub, while Mekanism's menus move the clicked stack
        // between their slots.
        return !tile.m_58901_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }
}
