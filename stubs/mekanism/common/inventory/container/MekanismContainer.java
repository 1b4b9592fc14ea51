// Stand-in for Mekanism: a menu whose tracked ints reach the client's copy whole, each as two 16-bit halves.
package mekanism.common.inventory.container;

import mekanism.common.inventory.container.sync.SyncableInt;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;

public abstract class MekanismContainer extends AbstractContainerMenu {
    protected MekanismContainer(MenuType<?> type, int id) {
        super(type, id);
    }

    /**
     * Mekanism syncs with its own packets; here two vanilla data slots carry the int, as vanilla
     * sends slots as 16 bits.
     */
    public void track(SyncableInt data) {
        m_38884_(new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return data.get().getAsInt() >>> 16 * index & 0xFFFF;
            }

            @Override
            public void m_8050_(int index, int value) {
                int shift = 16 * index;
                data.set().accept(data.get().getAsInt() & ~(0xFFFF << shift) | (value & 0xFFFF) << shift);
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        });
    }
}
