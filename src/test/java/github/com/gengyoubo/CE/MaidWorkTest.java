/*
 * Checks the maid work menu that `LatexMaidCompat` opens for a Changed creature. A helper spawns a
 * dark latex wolf near the player at full feeding familiarity, and `press` clicks a screen button
 * and ticks so the server's answer syncs. The first test follows a task from a button into the
 * creature's persistent data and back into a reopened menu, and checks the main-hand slot. The
 * second test checks the menu's refusals: an out-of-range button, an unreleased camp resident,
 * another player's work, low familiarity and distance.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import github.com.gengyoubo.CE.compat.maid.LatexMaidCompat;
import github.com.gengyoubo.CE.compat.maid.MaidWorkMenu;
import github.com.gengyoubo.CE.compat.maid.MaidWorkScreen;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireBlockEntity;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireCompat;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementData.Resident;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementData.Settlement;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementService;
import net.ltxprogrammer.changed.entity.beast.DarkLatexWolfMale;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.parkabird.changedsynergy.ai.FeedingFamiliarity;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The maid work menu: opened for a Changed creature, its task buttons and its live main-hand slot. */
@ExtendWith(TestServer.class)
class MaidWorkTest {
    /**
     * Spawns the wolf two blocks east of the given player.
     */
    private static DarkLatexWolfMale creature(ServerPlayer near) {
        DarkLatexWolfMale wolf = ChangedEntities.DARK_LATEX_WOLF_MALE.get().m_20615_(TestServer.level());
        wolf.m_6034_(near.m_20185_() + 2, near.m_20186_(), near.m_20189_());
        TestServer.level().m_7967_(wolf);
        // Familiarity is keyed by the pair of creature and player UUIDs. Anything below `MAX`
        // makes the menu invalid, as the second test shows.
        FeedingFamiliarity.LEVELS.put(List.of(wolf.m_20148_(), near.m_20148_()), FeedingFamiliarity.MAX);
        return wolf;
    }

    /**
     * Clicks the button at the given widget index, then ticks once so the changed data reaches the
     * client.
     */
    private static void press(int button) {
        ((Button) TestServer.CLIENT.f_91080_.widgets.get(button)).m_5691_();
        TestServer.CLIENT.tick();
    }

    @Test
    void theScreenListsTheTasksPicksAndClearsOneAndTheMenuShowsTheMainHandLive() {
        ServerPlayer player = TestServer.CLIENT.getConnection();
        DarkLatexWolfMale wolf = creature(player);
        // A client-side copy with the server wolf's id lets the client menu find the creature by
        // id.
        DarkLatexWolfMale seen = ChangedEntities.DARK_LATEX_WOLF_MALE.get().m_20615_(TestServer.CLIENT.f_91073_);
        seen.m_20234_(wolf.m_19879_());
        TestServer.CLIENT.f_91073_.m_7967_(seen);
        LatexMaidCompat.open(player, wolf, true);
        MaidWorkScreen screen = assertInstanceOf(MaidWorkScreen.class, TestServer.CLIENT.f_91080_);
        // Index 1 is the attack task and index 3 is Clear, which the later presses rely on.
        assertEquals(List.of("touhou_little_maid:idle", "touhou_little_maid:attack", "touhou_little_maid:farm", "Clear"),
                screen.widgets.stream().map(AbstractWidget::m_6035_).map(c -> c.getString()).toList());
        MaidWorkMenu client = (MaidWorkMenu) TestServer.CLIENT.f_91074_.f_36096_;
        // The wolf's id and the `true` passed to `open` both reach the client menu.
        assertEquals(List.of(wolf.m_19879_(), true), List.of(client.creatureId(), client.fromWheel()));

        press(1);
        CompoundTag data = wolf.getPersistentData();
        // Picking a task writes its id and the picking player as work owner into the wolf's
        // persistent data.
        assertEquals("touhou_little_maid:attack", data.m_128461_(LatexMaidCompat.taskTag()));
        assertEquals(player.m_20148_(), data.m_128342_(LatexMaidCompat.workOwnerTag()));
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertTrue(graphics.texts.contains("Task: touhou_little_maid:attack"));
        // Opened again, the menu finds the task in the creature's data.
        LatexMaidCompat.open(player, wolf, false);
        // The reopened menu finds index 1 from the stored task id.
        assertEquals(1, ((MaidWorkMenu) player.f_36096_).selectedTaskIndex());

        // The main hand is read and written through the creature, and shift-clicks out whole (no one-item cap).
        MaidWorkMenu menu = (MaidWorkMenu) player.f_36096_;
        // Slot 36 is the wolf's main hand, read through the creature on both sides.
        wolf.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.IRON_INGOT, 5));
        TestServer.CLIENT.tick();
        assertEquals(5, TestServer.CLIENT.f_91074_.f_36096_.m_38853_(36).m_7993_().m_41613_());
        // The slot's limit is a full stack of 64, not one item.
        assertEquals(64, menu.m_38853_(36).m_6641_());
        // Shift-clicking moves all 5 ingots out, which empties the wolf's hand.
        assertEquals(5, menu.m_7648_(player, 36).m_41613_());
        assertTrue(wolf.m_21205_().m_41619_());

        // Clear removes the task but keeps the work owner, and the selection goes back to -1.
        press(3);
        assertFalse(data.m_128441_(LatexMaidCompat.taskTag()));
        assertEquals(player.m_20148_(), data.m_128342_(LatexMaidCompat.workOwnerTag()));
        assertEquals(-1, ((MaidWorkMenu) TestServer.CLIENT.f_91074_.f_36096_).selectedTaskIndex());
        player.m_6915_();
    }

    @Test
    void buttonsAndValidityNeedFamiliarityNearnessAnOwnerOrNoneAndAReleasedResident() {
        ServerPlayer player = TestServer.player();
        DarkLatexWolfMale wolf = creature(player);
        LatexMaidCompat.open(player, wolf, false);
        MaidWorkMenu menu = (MaidWorkMenu) player.f_36096_;
        // There are four buttons, 0 to 3, so 4 is refused.
        assertFalse(menu.m_6366_(player, 4));

        // A resident of another's active camp must be released first; nothing is written.
        ServerPlayer other = TestServer.player();
        BlockPos core = TestServer.freshPos();
        ItemStack campfire = new ItemStack(LatexCampfireCompat.CAMPFIRE_ITEM.get());
        other.m_21008_(InteractionHand.MAIN_HAND, campfire);
        // The other player places a campfire at `core` by using it on the block below, facing up.
        other.f_8941_.m_7179_(other, TestServer.level(), campfire, InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, core.m_7495_(), false));
        Settlement camp = LatexSettlementService.resolve(TestServer.level(), (LatexCampfireBlockEntity) TestServer.level().m_7702_(core));
        // The wolf is made a resident of the other player's camp, both in the camp's map and
        // through its own camp tag.
        camp.residents.put(wolf.m_20148_(), new Resident());
        wolf.getPersistentData().m_128362_("changed_extra_camp_resident", camp.id);
        // The task is refused, a message tells why, and no task is written.
        assertFalse(menu.m_6366_(player, 0));
        assertEquals("Release this resident from its camp before giving it work", player.messages.get(player.messages.size() - 1).getString());
        assertFalse(wolf.getPersistentData().m_128441_(LatexMaidCompat.taskTag()));
        // Once the camp's owner is this player, the same button works and releases the wolf from
        // the camp.
        camp.owner = player.m_20148_();
        assertTrue(menu.m_6366_(player, 0));
        assertFalse(camp.residents.containsKey(wolf.m_20148_()));

        // Another player's work, less than full familiarity, or more than 8 blocks away: no button, no menu.
        FeedingFamiliarity.LEVELS.put(List.of(wolf.m_20148_(), other.m_20148_()), FeedingFamiliarity.MAX);
        other.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
        // Full familiarity is not enough for the other player, because the wolf's work owner is
        // `player`.
        assertFalse(menu.m_6875_(other) || menu.m_6366_(other, 3));
        FeedingFamiliarity.LEVELS.put(List.of(wolf.m_20148_(), player.m_20148_()), FeedingFamiliarity.MAX - 1);
        // One step below `MAX` makes the menu invalid and the buttons do nothing.
        assertFalse(menu.m_6875_(player) || menu.m_6366_(player, 3));
        FeedingFamiliarity.LEVELS.put(List.of(wolf.m_20148_(), player.m_20148_()), FeedingFamiliarity.MAX);
        assertTrue(menu.m_6875_(player));
        // At 9 blocks the wolf is past the 8-block limit.
        wolf.m_6034_(player.m_20185_() + 9, player.m_20186_(), player.m_20189_());
        assertFalse(menu.m_6875_(player) || menu.m_6366_(player, 3));
        // On the next tick the invalid menu is closed.
        TestServer.CLIENT.tick();
        assertNull(player.f_36096_);
    }
}
