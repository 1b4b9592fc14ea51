/*
 * Turns a block mined with a scorching-heat tool into its smelting output. onBreak looks up a
 * smelting recipe for the block's item and drops the result, adding a random extra count from
 * fortune when the result is not a block item. It then cancels the normal break and removes the
 * block itself. Next, it damages the tool by one and posts PlayerDestroyItemEvent with a copy
 * taken before the damage when m_41619_ then holds, so destroyed-item listeners such as
 * SalvageEvents.onBreak still see it. Finally it drops the event's experience.
 */
package github.com.gengyoubo.CE.events;

import github.com.gengyoubo.CE.init.CEEnchantment;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerDestroyItemEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ScorchingHeatEvents {


    public static void onBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        // The level is used as a Level for recipes and randomness, and later as a ServerLevel for
        // dropping experience.
        Level world = (Level) event.getLevel();

        ItemStack tool = player.m_21205_();
        int scorchingHeatLevel = EnchantmentHelper.getTagEnchantmentLevel(CEEnchantment.SCORCHINGHEAT.get(), tool);
        if(scorchingHeatLevel <= 0) return;
        if(EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44985_, tool) > 0){
            // If it has silk touch, lets stop
            return;
        }

        BlockState state = world.m_8055_(event.getPos());
        ItemStack itemstack = new ItemStack(state.m_60734_().m_5456_());
        // A block whose item has no smelting recipe falls through to the normal, uncancelled
        // break.
        Optional<SmeltingRecipe> recipe = world.m_7465_().m_44015_(RecipeType.f_44108_, new SimpleContainer(itemstack), world);
        if (!recipe.isPresent()) {
            return;
        }
        ItemStack result = recipe.get().m_8043_(world.m_9598_()).m_41777_();
        int count = 1;
        // Smelted results that are block items always drop exactly one.
        if(!(result.m_41720_() instanceof BlockItem)){
            int fortune = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44987_, tool);
            // Worked: fortune 3 passes 4 to m_188503_ and adds its result to the base of 1; with
            // no fortune it passes 1, and the count stays 1 as long as that call returns 0.
            count+=world.f_46441_.m_188503_(fortune + 1);
        }
        result.m_41764_(count);

        Block.m_49840_(world, event.getPos(), result);
        // Cancelling the event stops the normal drops, so only the smelted result is left behind.
        event.setCanceled(true);
        world.m_46961_(event.getPos(), false);
        // The cancelled break skips the usual mining step, so the tool wears and the block's
        // experience drops here.
        ItemStack before = tool.m_41777_();
        tool.m_41622_(1, player, broken -> { });
        if (tool.m_41619_()) {
            MinecraftForge.EVENT_BUS.post(new PlayerDestroyItemEvent(player, before, InteractionHand.MAIN_HAND));
        }
        state.m_60734_().m_49805_((ServerLevel) world, event.getPos(), event.getExpToDrop());

    }



}
