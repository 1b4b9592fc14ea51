// Stand-in for Minecraft: a player's 36 slots, hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public final Player f_35978_;

    public Inventory(Player player) {
        // Only 36 slots, unlike Minecraft, whose player inventory also holds the armour and
        // offhand slots.
        super(36);
        this.f_35978_ = player;
    }

    /** Puts the stack onto stacks of its item (when neither has data), then into empty slots; whether all of it went in. */
    public boolean m_150079_(ItemStack stack) {
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            ItemStack held = m_8020_(slot);
            if (held.m_41720_() == stack.m_41720_() && !held.m_41782_() && !stack.m_41782_()) {
                int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                held.m_41764_(held.m_41613_() + moved);
                stack.m_41774_(moved);
            }
        }
        for (int slot = 0; slot < m_6643_() && !stack.m_41619_(); slot++) {
            if (m_8020_(slot).m_41619_()) {
                m_6836_(slot, stack.m_41777_());
                stack.m_41764_(0);
            }
        }
        return stack.m_41619_();
    }
}
