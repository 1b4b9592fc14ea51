/*
 * Raises the experience a block drops when the main-hand tool has XPBOOST, adding the block's own
 * experience scaled by log10(level + 1) × 2.
 */
package github.com.gengyoubo.CE.events;

import github.com.gengyoubo.CE.init.CEEnchantment;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.level.BlockEvent;

public class XPBoostEvents {


    public static void onBlockXP(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack tool = player.m_21205_();


        int level = tool.getEnchantmentLevel(CEEnchantment.XPBOOST.get());
        if(level <= 0) return;

        int currentxp= event.getExpToDrop();
        // Worked: level 1 gives about 0.60, so 10 experience adds 6 for 16 in total; level 9 gives
        // 2.0, adding 20 for 30.
        float multiplier= (float) Math.log10(level+1) * 2;


        currentxp= Math.round(currentxp*multiplier);

        // A block that drops no experience stays at 0 whatever the level.
        event.setExpToDrop(event.getExpToDrop() + currentxp);
    }

}
