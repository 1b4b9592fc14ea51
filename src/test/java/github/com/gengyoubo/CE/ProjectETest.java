/*
 * Tests the ProjectE-based additions. Matter totems held in the off hand keep their holder alive
 * at 1 health, clear existing effects and grant new ones. A cooldown stops a second save, and the
 * true-matter totem has none. The remaining tests cover the trident's enchanting rules and where
 * the true-matter tier sorts and its stats. holding() gives each test a new player, so cooldowns
 * and effects do not leak between tests.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import github.com.gengyoubo.CE.init.CEEnchantment;
import github.com.gengyoubo.CE.projectextended.PTotemOfUndying;
import github.com.gengyoubo.CE.projectextended.items.EnumMatterTypeExtend;
import moze_intel.projecte.PECore;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraftforge.common.TierSortingRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class ProjectETest {
    /**
     * The totem goes only in the off hand. Each call adds another player to the shared server, so
     * its cooldowns start clean.
     */
    private static ServerPlayer holding(Item totem) {
        ServerPlayer player = TestServer.player();
        player.m_21008_(InteractionHand.OFF_HAND, new ItemStack(totem));
        return player;
    }

    @Test
    void aMatterTotemSavesItsHolderAndIsKept() {
        Item totem = PTotemOfUndying.MATTER_TOTEM_OF_UNDYING_DARK.get();
        ServerPlayer player = holding(totem);
        // A bare, unregistered MobEffect is one that no totem grants, so its absence afterwards
        // shows the save clears effects the player already had.
        MobEffect poison = new MobEffect();
        player.m_7292_(new MobEffectInstance(poison, 200, 0));

        // 100 damage from a source with no entity exceeds full health, so only the totem can leave
        // the player alive.
        player.m_6469_(new DamageSource(null), 100);

        assertEquals(1.0F, player.m_21223_());
        assertNull(player.m_21124_(poison));
        MobEffectInstance regeneration = player.m_21124_(MobEffects.f_19605_);
        // The first granted effect has duration 900 and amplifier 1. The next two have only their
        // durations checked, 100 and 800.
        assertEquals(List.of(900, 1), List.of(regeneration.m_19557_(), regeneration.m_19564_()));
        assertEquals(100, player.m_21124_(MobEffects.f_19617_).m_19557_());
        assertEquals(800, player.m_21124_(MobEffects.f_19607_).m_19557_());
        // The totem is still in the off hand afterwards rather than used up, and the item is put
        // on cooldown instead.
        assertSame(totem, player.m_21120_(InteractionHand.OFF_HAND).m_41720_());
        assertTrue(player.m_36335_().m_41519_(totem));
    }

    @Test
    void aTotemOnCooldownOrBypassedDamageDoesNotSave() {
        ServerPlayer player = holding(PTotemOfUndying.MATTER_TOTEM_OF_UNDYING_RED.get());
        player.m_6469_(new DamageSource(null), 100);
        // The second hit lands while the first save's cooldown runs, so health reaches 0.
        player.m_6469_(new DamageSource(null), 100);
        assertEquals(0.0F, player.m_21223_());

        ServerPlayer bypassed = holding(PTotemOfUndying.MATTER_TOTEM_OF_UNDYING_TRUE.get());
        // A source tagged with DamageTypeTags.f_268738_ gets past even the true totem, which has
        // no cooldown.
        bypassed.m_6469_(new DamageSource(null, DamageTypeTags.f_268738_), 100);
        assertEquals(0.0F, bypassed.m_21223_());
    }

    @Test
    void theTrueMatterTotemHasNoCooldown() {
        Item totem = PTotemOfUndying.MATTER_TOTEM_OF_UNDYING_TRUE.get();
        ServerPlayer player = holding(totem);
        player.m_6469_(new DamageSource(null), 100);
        player.m_6469_(new DamageSource(null), 100);
        // Both hits are survived and no cooldown is recorded, so the true totem can save again at
        // once.
        assertEquals(1.0F, player.m_21223_());
        assertFalse(player.m_36335_().m_41519_(totem));
    }

    @Test
    void theTridentTakesAnyBookButOnlyBreakableEnchantmentsAtTheTable() {
        Item trident = PTotemOfUndying.CE_TRIDENT.get();
        ItemStack stack = new ItemStack(trident);
        // m_8120_ must be true for the stack, and isBookEnchantable must accept even a trident
        // stack passed as the book.
        assertTrue(trident.m_8120_(stack));
        assertTrue(trident.isBookEnchantable(stack, new ItemStack(trident)));
        // At the table, SALVAGE is allowed and SOSTRONG is refused. m_6473_ must be 15.
        assertTrue(trident.canApplyAtEnchantingTable(stack, CEEnchantment.SALVAGE.get()));
        assertFalse(trident.canApplyAtEnchantingTable(stack, CEEnchantment.SOSTRONG.get()));
        assertEquals(15, trident.m_6473_());
    }

    @Test
    void theTrueMatterTierSortsRightAfterNetherite() {
        Tier tier = TierSortingRegistry.byName(PECore.rl("true_matter"));
        assertSame(EnumMatterTypeExtend.TRUE, tier);
        List<Tier> sorted = TierSortingRegistry.getSortedTiers();
        // The tier must sit at NETHERITE's index plus one, immediately after it in the sorted
        // list.
        assertEquals(sorted.indexOf(Tiers.NETHERITE) + 1, sorted.indexOf(tier));
        // The stats are gathered into lists, so one failed assertion shows every value at once.
        assertEquals(List.of(14.0F, 5.0F, 12.0F), List.of(tier.m_6624_(), tier.m_6631_(), EnumMatterTypeExtend.TRUE.getChargeModifier()));
        assertEquals(List.of(4, 0, 0), List.of(tier.m_6604_(), tier.m_6609_(), tier.m_6601_()));
    }
}
