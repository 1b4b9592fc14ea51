/*
 * Drives the shared test client through its attack and use actions, then reads back item
 * properties and item colours. It checks the latex spear's jab, the spear's charging property and
 * the tint of the true matter totem. holdingSpear prepares both the server-side and the
 * client-side player with a spear before each spear test. Every test moves the game on by calling
 * CLIENT.tick() in loops, and its assertions read state only after those ticks.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.com.gengyoubo.CE.client.LatexSpearAnimations;
import github.com.gengyoubo.CE.init.CEItem;
import github.com.gengyoubo.CE.projectextended.PTotemOfUndying;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class ClientTest {
    private static final Minecraft CLIENT = TestServer.CLIENT;

    /** Gives both sides of the client's player a spear, away from the other test players, off cooldown. */
    private static LocalPlayer holdingSpear() {
        ServerPlayer connection = CLIENT.getConnection();
        connection.m_6034_(1000, 64, 1000);
        for (int i = 0; i < 21; i++) {
            CLIENT.tick();
        }
        // The spear goes to both the connection's player and CLIENT.f_91074_, and only after the
        // move and the ticks above, so both sides see the same item in the main hand.
        connection.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CEItem.LATEX_SPEAR.get()));
        CLIENT.f_91074_.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CEItem.LATEX_SPEAR.get()));
        // Reset to false before each test; the jab test then asserts it is still false after an
        // attack.
        CLIENT.f_91074_.f_20911_ = false;
        return CLIENT.f_91074_;
    }

    @Test
    void theAttackKeyJabsWithTheSpearAndTheClientPlaysTheJab() {
        LocalPlayer player = holdingSpear();
        LivingEntity target = new LivingEntity(TestServer.level());
        target.m_6034_(1002, 64, 1000);
        TestServer.level().m_7967_(target);

        CLIENT.startAttack();

        assertFalse(player.f_20911_);
        // The target starts from 20 and one jab takes 6. The second startAttack below must leave
        // it at 14, after the check just below has reported the spear under the connection's item
        // check.
        assertEquals(20 - 6, target.m_21223_());
        assertTrue(LatexSpearAnimations.isJabbing(player));
        assertTrue(CLIENT.getConnection().m_36335_().m_41519_(CEItem.LATEX_SPEAR.get()));

        CLIENT.startAttack();
        assertEquals(20 - 6, target.m_21223_());
        target.m_21153_(0);
    }

    @Test
    void theChargingPropertyStepsUpWhileTheSpearIsInUse() {
        LocalPlayer player = holdingSpear();
        ItemStack spear = player.m_21205_();
        ClampedItemPropertyFunction charging = ItemProperties.m_117829_(CEItem.LATEX_SPEAR.get(),
                new ResourceLocation("changed_extra", "charging"));
        assertEquals(0.0F, charging.m_142187_(spear, CLIENT.f_91073_, player, 0));

        CLIENT.startUseItem();
        float[] stages = new float[3];
        // The tick counts add up, so the stages are read after 66, 67 and 145 ticks of use. They
        // are expected to be 1, 2 and 3, which places the step from 1 to 2 between tick 66 and
        // tick 67.
        int[] ticks = {66, 1, 78};
        for (int i = 0; i < 3; i++) {
            for (int tick = 0; tick < ticks[i]; tick++) {
                CLIENT.tick();
            }
            stages[i] = charging.m_142187_(spear, CLIENT.f_91073_, player, 0);
        }
        // A newly made spear stack reads 0 even while the player is still using the other spear,
        // so the value depends on the stack being read and not only on the player.
        assertEquals(0.0F, charging.m_142187_(new ItemStack(CEItem.LATEX_SPEAR.get()), CLIENT.f_91073_, player, 0));
        // The stages are stored and asserted only after this call, so it runs even when a stage
        // value is wrong.
        player.m_5810_();

        assertEquals(1.0F, stages[0]);
        assertEquals(2.0F, stages[1]);
        assertEquals(3.0F, stages[2]);
    }

    @Test
    void theTrueMatterTotemAlternatesRainbowAndWhiteWithGameTime() {
        ItemStack totem = new ItemStack(PTotemOfUndying.MATTER_TOTEM_OF_UNDYING_TRUE.get());
        // Waiting until game time is a multiple of 4 starts the test at a known point of the
        // cycle. At such a time layer 1 shows a rainbow hue; at time 40, for example, the hue is
        // (40 % 10) / 10 = 0.0. Two ticks later layer 1 is white.
        while (CLIENT.f_91073_.m_46467_() % 4 != 0) {
            CLIENT.tick();
        }
        long time = CLIENT.f_91073_.m_46467_();
        // Layer 0 stays white at this time; only layer 1 carries the hue.
        assertEquals(0xffffff, CLIENT.getItemColors().m_92676_(totem, 0));
        assertEquals(Mth.m_14169_((time % 10) / 10.0F, 1.0F, 1.0F), CLIENT.getItemColors().m_92676_(totem, 1));
        CLIENT.tick();
        CLIENT.tick();
        assertEquals(0xffffff, CLIENT.getItemColors().m_92676_(totem, 1));
    }
}
