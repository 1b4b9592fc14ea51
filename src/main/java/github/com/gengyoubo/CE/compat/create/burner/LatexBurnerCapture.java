/*
 * Catches a latex creature into a burner item. The creature's state is written into a fresh tag,
 * and that tag's entity id plus the creature's latex key must match a profile. Only then, and only
 * on the server, is the creature taken away and one empty burner swapped for a filled one built by
 * LatexBurnerBlockEntity.filled.
 */
package github.com.gengyoubo.CE.compat.create.burner;

import net.ltxprogrammer.changed.entity.ChangedEntity;
import net.ltxprogrammer.changed.init.ChangedRegistry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An empty burner used on a latex creature with a profile catches it: the creature leaves the level, and one empty
 * burner becomes a filled one that carries the creature's data and latex.
 */
public final class LatexBurnerCapture {
    public static InteractionResult capture(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        if (!(target instanceof ChangedEntity creature)) {
            return InteractionResult.PASS;
        }
        CompoundTag data = new CompoundTag();
        // String.valueOf turns an unregistered latex's null key into the text null, which no
        // profile matches.
        String latex = String.valueOf(ChangedRegistry.LATEX_TYPE.getKey(creature.getLatexType()));
        if (!target.m_20223_(data) || LatexBurnerProfiles.find(data.m_128461_("id"), latex) == null) {
            return InteractionResult.PASS;
        }
        // Only the server changes the world; the client goes straight to the same sided result.
        if (!player.m_9236_().f_46443_) {
            target.m_146870_();
            stack.m_41774_(1);
            ItemStack filled = LatexBurnerBlockEntity.filled(data, latex);
            // The filled burner takes the hand when the shrink emptied it, else goes into the
            // inventory, else drops at the player.
            if (stack.m_41619_()) {
                player.m_21008_(hand, filled);
            } else if (!player.m_150109_().m_150079_(filled)) {
                player.m_36176_(filled, false);
            }
        }
        return InteractionResult.m_19078_(player.m_9236_().f_46443_);
    }
}
