// Stand-in for Minecraft: the advancement triggers the code fires; no advancement listens to them here.
package net.minecraft.advancements;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class CriteriaTriggers {
    public static final UsedTotemTrigger f_10551_ = new UsedTotemTrigger();

    public static class UsedTotemTrigger {
        /**
         * Does nothing in this stub, unlike Minecraft, where it completes the used-totem criteria
         * of the player's advancements that match the item.
         */
        public void m_74431_(ServerPlayer player, ItemStack totem) {
        }
    }
}
