/*
 * Keeps salvage-enchanted tools from vanishing. onBreak handles the destroyed-item event: it sets
 * the original stack through m_41721_ to its m_41776_ value and puts it back in the hand named by
 * the event. onBlockBreak handles a block break: when the main-hand salvage pickaxe's m_41773_ has
 * reached m_41776_, it drops a copy of it and empties the main hand.
 */
package github.com.gengyoubo.CE.events;

import github.com.gengyoubo.CE.init.CEEnchantment;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.level.BlockEvent;

public class SalvageEvents {

    public static void onBreak(PlayerDestroyItemEvent event){

        ItemStack stack = event.getOriginal();

        if(stack.getEnchantmentLevel(CEEnchantment.SALVAGE.get()) > 0){
            // Put the worn-out item back into the hand instead of losing it
            Player player = event.getEntity();
            stack.m_41721_(stack.m_41776_());
            InteractionHand hand = event.getHand();
            // With no hand on the event, the stack is still adjusted but is not placed anywhere.
            if (hand != null) {
                player.m_21008_(hand, stack);
            }
        }

    }

    public static void onBlockBreak(BlockEvent.BreakEvent event){

        Player player = event.getPlayer();
        ItemStack itemstack = player.m_21205_();
        int salvageLevel = itemstack.getEnchantmentLevel(CEEnchantment.SALVAGE.get());

        // Tools without the enchantment leave the break untouched.
        if(salvageLevel <= 0) return;

        if(itemstack.m_41773_() >= itemstack.m_41776_()){
            // Salvage tools that are not pickaxes are left in the hand here.
            if(itemstack.m_41720_() instanceof PickaxeItem){
                // Drop a copy of the worn-out pickaxe and empty the main hand
                player.m_36176_(itemstack.m_41777_(), true);
                player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);

            }
        }
    }
}
