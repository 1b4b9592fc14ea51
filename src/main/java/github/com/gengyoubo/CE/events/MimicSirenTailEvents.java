/*
 * Keeps a player's swim speed and a gravity flag in step with whether the tail is worn, and lets
 * wearers breathe with their eyes in water. onPlayerTick does its work once per tick, at the END
 * phase. When the level's f_46443_ flag is false, it tops the swim speed attribute up to the
 * item's siren speed through one identified modifier. It then toggles a flag through m_20242_ and
 * records ownership in a persistent-data tag, so only a flag this class set is cleared. onBreathe
 * runs at lowest priority, so its grants land after other listeners.
 */
package github.com.gengyoubo.CE.events;

import github.com.gengyoubo.CE.LP.item.MimicSirenTailItem;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingBreatheEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "changed_extra")
public final class MimicSirenTailEvents {
    /**
     * A fixed id lets the modifier added on one tick be found, compared and removed on later ticks
     * instead of stacking.
     */
    private static final UUID SWIM_MODIFIER = UUID.fromString("c01d7435-9b60-40f7-9d23-a43c503868dc");
    /**
     * Marks that this class turned the flag on, so a flag set elsewhere is left alone when the
     * tail comes off.
     */
    private static final String GRAVITY_TAG = "changed_extra_mimic_siren_tail_no_gravity";

    private MimicSirenTailEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events fire in both START and END phases, and skipping START keeps the work to once
        // per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;
        boolean wornTail = player.m_6084_() && MimicSirenTailItem.isWornBy(player);

        if (!player.m_9236_().f_46443_) {
            AttributeInstance swimSpeed = player.m_21051_(ForgeMod.SWIM_SPEED.get());
            if (swimSpeed != null) {
                // Worked: a siren speed of 2.0 against an m_22115_ value of 1.0 gives a modifier
                // of 1.0; a value at or above the siren speed gives 0, so no modifier is added.
                double wantedModifier = wornTail
                    ? Math.max(0.0D, MimicSirenTailItem.getSirenSwimSpeed() - swimSpeed.m_22115_())
                    : 0.0D;
                AttributeModifier existing = swimSpeed.m_22111_(SWIM_MODIFIER);
                // A modifier with a different amount is removed and then re-added below with the
                // new amount; one with an equal amount is kept as it is.
                if (existing != null && Double.compare(existing.m_22218_(), wantedModifier) != 0) {
                    swimSpeed.m_22120_(SWIM_MODIFIER);
                    existing = null;
                }
                if (wantedModifier > 0.0D && existing == null) {
                    swimSpeed.m_22118_(new AttributeModifier(SWIM_MODIFIER, "Mimic siren swimming", wantedModifier, AttributeModifier.Operation.ADDITION));
                }
            }
        }

        boolean shouldOwnGravity = wornTail && MimicSirenTailItem.shouldSwimUnderwater(player);
        boolean appliedGravity = player.getPersistentData().m_128471_(GRAVITY_TAG);
        // The tag is only set when the flag was off, so a flag that something else already set is
        // never claimed.
        if (shouldOwnGravity && !player.m_20068_()) {
            player.m_20242_(true);
            player.getPersistentData().m_128379_(GRAVITY_TAG, true);
        } else if (!shouldOwnGravity && appliedGravity) {
            player.m_20242_(false);
            player.getPersistentData().m_128473_(GRAVITY_TAG);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreathe(LivingBreatheEvent event) {
        if (MimicSirenTailItem.isWornBy(event.getEntity())
            && event.getEntity().isEyeInFluidType(ForgeMod.WATER_TYPE.get())) {
            // Granting refill as well lets air recover while submerged, not just stop draining.
            event.setCanBreathe(true);
            event.setCanRefillAir(true);
        }
    }
}
