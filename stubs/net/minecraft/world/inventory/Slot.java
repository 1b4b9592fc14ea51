// Stand-in for Minecraft: a menu slot over one slot of a container.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    private final int slot;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    /** Whether the player may change the slot: its item may be placed there. */
    public boolean m_150651_(Player player) {
        // Minecraft's plain slot always answers true here.
        return m_5857_(m_7993_());
    }

    public ItemStack m_7993_() {
        return f_40218_.m_8020_(slot);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_269060_(ItemStack stack) {
        m_5852_(stack);
    }

    public void m_6654_() {
        f_40218_.m_6596_();
    }

    public int m_6641_() {
        return f_40218_.m_6893_();
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }
}
