// Stand-in for Minecraft: a menu of slots and synced values, on the server and as the client's copy.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    private record DataSlot(ContainerData data, int index) {
    }

    private final MenuType<?> menuType;
    public final int f_38840_;
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    private final List<DataSlot> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    protected static void m_38886_(ContainerData data, int count) {
        if (data.m_6499_() < count) {
            throw new IllegalArgumentException("Container data count " + data.m_6499_() + " is smaller than expected " + count);
        }
    }

    protected void m_38884_(ContainerData data) {
        for (int i = 0; i < data.m_6499_(); i++) {
            dataSlots.add(new DataSlot(data, i));
        }
    }

    protected net.minecraft.world.inventory.DataSlot m_38895_(net.minecraft.world.inventory.DataSlot slot) {
        m_38884_(new ContainerData() {
            public int m_6413_(int index) {
                return slot.m_6501_();
            }

            public void m_8050_(int index, int value) {
                slot.m_6422_(value);
            }

            public int m_6499_() {
                return 1;
            }
        });
        return slot;
    }

    public void m_7511_(int id, int value) {
        dataSlots.get(id).data().m_8050_(dataSlots.get(id).index(), value);
    }

    public boolean m_6366_(Player player, int id) {
        return false;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    /**
     * Does nothing, unlike Minecraft, which gives back or drops the stack still carried on the
     * cursor.
     */
    public void m_6877_(Player player) {
    }

    /** Whether the menu of the block may stay open: the block is still there and the player within 8 blocks of its centre. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0, true);
    }

    /** Moves the stack into the slots start..end-1 (backwards if asked): first onto the same item, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < end - start && !stack.m_41619_(); i++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - i : start + i);
                ItemStack target = slot.m_7993_();
                int limit = Math.min(slot.m_6641_(), stack.m_41741_());
                // Stacks merge by item alone, unlike Minecraft, which also needs their data to
                // match.
                if (pass == 0 && !target.m_41619_() && target.m_41720_() == stack.m_41720_() && target.m_41613_() < limit) {
                    int count = Math.min(limit - target.m_41613_(), stack.m_41613_());
                    target.m_41764_(target.m_41613_() + count);
                    stack.m_41774_(count);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && target.m_41619_() && slot.m_5857_(stack)) {
                    ItemStack placed = stack.m_41777_();
                    placed.m_41764_(Math.min(limit, stack.m_41613_()));
                    stack.m_41774_(placed.m_41613_());
                    slot.m_5852_(placed);
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Sends the changed slots to the client; the host's client copies are synced each tick (sendTo), so nothing is left to do. */
    public void m_38946_() {
    }

    /** What the server sends the client's copy each tick: the slot contents, and each value as a short, as on the wire. */
    public void sendTo(AbstractContainerMenu client) {
        for (int i = 0; i < f_38839_.size() && i < client.f_38839_.size(); i++) {
            client.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        }
        for (int i = 0; i < dataSlots.size() && i < client.dataSlots.size(); i++) {
            client.m_7511_(i, (short) dataSlots.get(i).data().m_6413_(dataSlots.get(i).index()));
        }
    }
}
