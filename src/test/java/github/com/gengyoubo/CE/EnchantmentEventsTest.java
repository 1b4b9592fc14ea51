/*
 * Checks the mod's enchantment handlers on a TestServer level: the melee damage enchantments,
 * SALVAGE keeping or dropping a worn-out tool, SCORCHINGHEAT drops and XPBOOST experience.
 * breakBlock puts a block at a fresh position and returns every entity spawned while the player's
 * m_9280_ call runs on it. droppedItems and experience reduce that list to item types and orb
 * totals. baseExperienceOfNextBreak adds a BreakEvent listener to the global bus that records the
 * experience the event carries, so the boost tests can compare against it. Each test builds its
 * own entities and tools, and the only state they share is the listeners left on the bus.
 */
package github.com.gengyoubo.CE;

import static github.com.gengyoubo.CE.TestServer.enchanted;
import static github.com.gengyoubo.CE.TestServer.spawnedBy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import github.com.gengyoubo.CE.init.CEEnchantment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class EnchantmentEventsTest {
    /**
     * Returns only what spawnedBy captured during this one call, so drops and orbs from earlier
     * tests never count; freshPos keeps each break on its own spot.
     */
    private static List<Entity> breakBlock(ServerPlayer player, Block block) {
        BlockPos pos = TestServer.freshPos();
        TestServer.level().m_46597_(pos, block.m_49966_());
        return spawnedBy(() -> player.f_8941_.m_9280_(pos));
    }

    /**
     * Maps each spawned ItemEntity to its item type, ignoring stack sizes, orbs and any other
     * entity; the order follows the spawn list.
     */
    private static List<Item> droppedItems(List<Entity> spawned) {
        return spawned.stream().filter(ItemEntity.class::isInstance).map(e -> ((ItemEntity) e).m_32055_().m_41720_()).toList();
    }

    @Test
    void strongAttackerAndWeakTargetChangeMeleeDamage() {
        // The attacker holds SOSTRONG 2 and wears PREETTYSTRONG 1, and the target wears SOWEEK 1,
        // so all three handlers act on the one hit.
        LivingEntity attacker = new LivingEntity(TestServer.level());
        attacker.m_8061_(EquipmentSlot.MAINHAND, enchanted(Items.DIAMOND_PICKAXE, CEEnchantment.SOSTRONG, 2));
        attacker.m_8061_(EquipmentSlot.HEAD, enchanted(Items.DIAMOND, CEEnchantment.PREETTYSTRONG, 1));
        LivingEntity target = new LivingEntity(TestServer.level());
        target.m_8061_(EquipmentSlot.CHEST, enchanted(Items.DIAMOND, CEEnchantment.SOWEEK, 1));

        target.m_6469_(new DamageSource(attacker), 5);

        // The expected damage is 5 base, plus 2 per SOSTRONG level (4), plus 1 for PREETTYSTRONG,
        // minus 2 per SOWEEK level (2), which makes 8, so health goes from 20 to 12.
        assertEquals(20 - (5 + 2 * 2 + 1 - 2 * 1), target.m_21223_());
    }

    @Test
    void weakTargetStillTakesOneDamageWhenNoLivingThingHits() {
        LivingEntity target = new LivingEntity(TestServer.level());
        target.m_8061_(EquipmentSlot.FEET, enchanted(Items.DIAMOND, CEEnchantment.PRETTYWEEK, 5));

        // A DamageSource with a null entity is the case where no living thing hits.
        target.m_6469_(new DamageSource(null), 3);

        // PRETTYWEEK 5 against a 3-point hit still costs one point, 20 down to 19, so the
        // reduction must not bring the damage to zero.
        assertEquals(19, target.m_21223_());
    }

    @Test
    void salvageKeepsABreakingToolAndDropsASpentPickaxe() {
        ServerPlayer player = TestServer.player();
        ItemStack pickaxe = enchanted(Items.DIAMOND_PICKAXE, CEEnchantment.SALVAGE, 1);
        // One point short of the maximum damage, so the next break wears it out.
        pickaxe.m_41721_(pickaxe.m_41776_() - 1);
        player.m_21008_(InteractionHand.MAIN_HAND, pickaxe);

        // The first break would use up the pickaxe; SALVAGE must leave it in hand with damage
        // equal to its maximum.
        breakBlock(player, Blocks.f_50069_);
        ItemStack kept = player.m_21205_();
        assertSame(Items.DIAMOND_PICKAXE, kept.m_41720_());
        assertEquals(kept.m_41776_(), kept.m_41773_());

        // The second break with the already spent pickaxe drops it as an item and leaves the hand
        // empty.
        List<Item> dropped = droppedItems(breakBlock(player, Blocks.f_50069_));
        assertTrue(dropped.contains(Items.DIAMOND_PICKAXE));
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void salvageLeavesASpentToolThatIsNoPickaxeInHand() {
        ServerPlayer player = TestServer.player();
        // A plain Item with max damage 10, already at damage 10, so SALVAGE sees a spent tool that
        // is no pickaxe.
        ItemStack tool = new ItemStack(new Item(new Item.Properties().m_41503_(10)));
        tool.m_41663_(CEEnchantment.SALVAGE.get(), 1);
        tool.m_41721_(10);
        player.m_21008_(InteractionHand.MAIN_HAND, tool);

        // The only drop is Items.STONE, and the tool stays in hand at damage 10, unlike the spent
        // pickaxe above.
        assertEquals(List.of(Items.STONE), droppedItems(breakBlock(player, Blocks.f_50069_)));
        assertEquals(10, player.m_21205_().m_41773_());
    }

    /**
     * Sums the value of every ExperienceOrb among the spawned entities; 0 when none spawned.
     */
    private static int experience(List<Entity> spawned) {
        return spawned.stream().filter(ExperienceOrb.class::isInstance).mapToInt(e -> ((ExperienceOrb) e).m_20801_()).sum();
    }

    /**
     * The one-element array lets the lambda write a result; it stays -1 if no BreakEvent fires.
     * HIGHEST priority makes the listener read the value before lower-priority listeners, and it
     * stays on the bus, so later breaks overwrite the slot too.
     */
    private static int[] baseExperienceOfNextBreak() {
        int[] base = {-1};
        MinecraftForge.EVENT_BUS.addListener(EventPriority.HIGHEST, false, BlockEvent.BreakEvent.class, event -> base[0] = event.getExpToDrop());
        return base;
    }

    @Test
    void scorchingHeatDropsTheSmeltedBlockWearsTheToolAndDropsTheBoostedExperience() {
        int[] base = baseExperienceOfNextBreak();
        ServerPlayer player = TestServer.player();
        ItemStack tool = enchanted(Items.DIAMOND_PICKAXE, CEEnchantment.SCORCHINGHEAT, 1);
        // XPBOOST 9 joins SCORCHINGHEAT on the same tool, so both handlers act on the one break.
        tool.m_41663_(CEEnchantment.XPBOOST.get(), 9);
        player.m_21008_(InteractionHand.MAIN_HAND, tool);

        List<Entity> spawned = breakBlock(player, Blocks.DIAMOND_ORE);

        assertEquals(List.of(Items.DIAMOND), droppedItems(spawned));
        // The first spawned entity is the single smelted item, in a stack of one.
        assertEquals(1, ((ItemEntity) spawned.get(0)).m_32055_().m_41613_());
        // The break wears the tool by exactly one point even though the drop is changed.
        assertEquals(1, tool.m_41773_());
        // Fails if the listener never ran (-1) or saw zero, either of which would make the
        // tripling check below say nothing.
        assertTrue(base[0] > 0);
        // XPBOOST 9 triples the base: a base of 4 must come out as orbs worth 12.
        assertEquals(base[0] * 3, experience(spawned));
    }

    @Test
    void salvageKeepsAScorchingToolThatBreaks() {
        ServerPlayer player = TestServer.player();
        ItemStack tool = enchanted(Items.DIAMOND_PICKAXE, CEEnchantment.SCORCHINGHEAT, 1);
        tool.m_41663_(CEEnchantment.SALVAGE.get(), 1);
        // As in the plain SALVAGE test, one point short of breaking.
        tool.m_41721_(tool.m_41776_() - 1);
        player.m_21008_(InteractionHand.MAIN_HAND, tool);

        breakBlock(player, Blocks.DIAMOND_ORE);

        ItemStack kept = player.m_21205_();
        assertSame(Items.DIAMOND_PICKAXE, kept.m_41720_());
        // The smelting path still lets SALVAGE keep the spent pickaxe in hand.
        assertEquals(kept.m_41776_(), kept.m_41773_());
    }

    @Test
    void scorchingHeatLeavesSilkTouchAndUnsmeltableBlocksAlone() {
        ServerPlayer player = TestServer.player();
        ItemStack tool = enchanted(Items.DIAMOND_PICKAXE, CEEnchantment.SCORCHINGHEAT, 1);
        player.m_21008_(InteractionHand.MAIN_HAND, tool);
        // With SCORCHINGHEAT alone this break still drops Items.STONE, unchanged.
        assertEquals(List.of(Items.STONE), droppedItems(breakBlock(player, Blocks.f_50069_)));

        // With f_44985_ added to the same tool, the ore drops as DIAMOND_ORE, not smelted.
        tool.m_41663_(Enchantments.f_44985_, 1);
        assertEquals(List.of(Items.DIAMOND_ORE), droppedItems(breakBlock(player, Blocks.DIAMOND_ORE)));
    }

    @Test
    void xpBoostRaisesTheBlocksExperience() {
        int[] base = baseExperienceOfNextBreak();
        ServerPlayer player = TestServer.player();
        // XPBOOST 9 without SCORCHINGHEAT, to show the threefold experience doesn't depend on
        // smelting.
        player.m_21008_(InteractionHand.MAIN_HAND, enchanted(Items.DIAMOND_PICKAXE, CEEnchantment.XPBOOST, 9));

        List<Entity> spawned = breakBlock(player, Blocks.DIAMOND_ORE);

        assertTrue(base[0] > 0);
        assertEquals(base[0] * 3, experience(spawned));
    }
}
