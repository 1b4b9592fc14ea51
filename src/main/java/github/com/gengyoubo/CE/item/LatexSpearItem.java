/*
 * Makes the spear a held-use item with a practically endless use time, and a server-side jab. jab
 * picks the nearest living entity within 4 blocks, damages it as a player attack, puts the spear
 * on cooldown and tells every client in the dimension to play the jab animation. The cooldown and
 * the use check make holding use and jabbing exclusive.
 */
package github.com.gengyoubo.CE.item;

import github.com.gengyoubo.CE.LP.network.CENetwork;
import github.com.gengyoubo.CE.LP.network.packet.SpearJabAnimationPacket;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

/**
 * The latex spear. Held down, use charges it (the client shows the stage through the changed_extra:charging
 * property); the attack key jabs instead of swinging (LatexSpearClient), and the server strikes the nearest
 * creature in reach, then starts the jab animation on the clients in that dimension.
 */
public class LatexSpearItem extends Item {
    /**
     * 72000 ticks is one hour at 20 ticks a second, so use lasts until the player lets go.
     */
    public static final int USE_DURATION = 72000;
    /**
     * In ticks; 20 ticks is one second between jabs.
     */
    public static final int JAB_COOLDOWN = 20;
    public static final float JAB_DAMAGE = 6.0F;
    /**
     * Compared against squared distance, so the limit is 16 in squared blocks.
     */
    public static final double JAB_REACH = 4.0D;

    public LatexSpearItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Starting use and returning consume keeps the item in use every tick, which drives the
        // charging display.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    /**
     * The server side of a jab: nothing while spectating, using an item or on cooldown.
     */
    public void jab(ServerPlayer player) {
        // The cooldown is the item cooldown set at the end, so one jab per 20 ticks at most, hit
        // or miss.
        if (player.m_5833_() || player.m_6117_() || player.m_36335_().m_41519_(this)) {
            return;
        }
        Level level = player.m_9236_();
        LivingEntity target = null;
        // Scans every entity in the level, so the cost grows with the level's entity count, not
        // with the reach.
        for (Entity entity : level.m_8583_()) {
            // Dead entities are skipped. A strict less-than keeps the first found on a tie. With
            // entities 3 and 2 blocks away (squared 9 and 4, both at most 16), the 2-block one
            // wins.
            if (entity != player && entity instanceof LivingEntity living && living.m_21223_() > 0.0F
                    && player.m_20280_(living) <= JAB_REACH * JAB_REACH
                    && (target == null || player.m_20280_(living) < player.m_20280_(target))) {
                target = living;
            }
        }
        if (target != null) {
            // A player-attack damage source, so the hit counts as the player's attack.
            target.m_6469_(level.m_269111_().m_269075_(player), JAB_DAMAGE);
        }
        // The cooldown is set even on a miss.
        player.m_36335_().m_41524_(this, JAB_COOLDOWN);
        // The entity id, UUID and dimension id go to every player in the dimension, the jabber
        // included.
        CENetwork.INSTANCE.send(PacketDistributor.DIMENSION.with(level::m_46472_),
                new SpearJabAnimationPacket(player.m_19879_(), player.m_20148_(), level.m_46472_().m_135782_()));
    }
}
