/*
 * Drives the camp code end to end through a test server and client. Small helpers place and use
 * items, spawn mobs with camp tags, register residents, render the open screen and advance client
 * ticks. The tests check claiming, the screen snapshot, outpost opening, breaking the core, guard
 * targeting, resident work, maid takeover, raiders and the client's visibility packet. Each test
 * takes fresh positions from TestServer so their camps do not mix.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import github.com.gengyoubo.CE.compat.synergy.camp.CampNetwork;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireBlock;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireBlockEntity;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireCompat;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireMenu;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexCampfireScreen;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementData.CampRole;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementData.Raid;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementData.Resident;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementData.Settlement;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementData.WorkState;
import github.com.gengyoubo.CE.compat.synergy.camp.LatexSettlementService;
import github.com.gengyoubo.CE.init.CEItem;
import net.ltxprogrammer.changed.entity.beast.DarkLatexWolfMale;
import net.ltxprogrammer.changed.entity.latex.LatexType;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.ltxprogrammer.changed.init.ChangedLatexTypes;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;
import net.parkabird.changedsynergy.ai.PlayerOutpostService;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The latex camp (S4): the campfire core, the camp goal and its combat rules, the client's packets and screen. */
@ExtendWith(TestServer.class)
class CampTest {
    /** A rival of the dark latex wolves. */
    static class WhiteWolf extends DarkLatexWolfMale {
        /**
         * Uses the dark wolf's entity type but reports white latex, so it counts as another
         * faction while keeping the same body.
         */
        WhiteWolf(Level level) {
            super(ChangedEntities.DARK_LATEX_WOLF_MALE.get(), level);
        }

        @Override
        public LatexType getLatexType() {
            return ChangedLatexTypes.WHITE_LATEX.get();
        }
    }

    /**
     * The shared server level of the harness.
     */
    private static ServerLevel level() {
        return TestServer.level();
    }

    /**
     * Puts the stack in the main hand and uses it on the top face of pos. Placing a block this way
     * puts it at pos.above(), so callers aim at core.below().
     */
    private static void use(ServerPlayer player, ItemStack stack, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.f_8941_.m_7179_(player, level(), stack, InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, pos, false));
    }

    /**
     * Null unless the core at pos has a live camp, since resolve hides inactive ones.
     */
    private static Settlement camp(BlockPos pos) {
        return LatexSettlementService.resolve(level(), (LatexCampfireBlockEntity) level().m_7702_(pos));
    }

    /**
     * Moves the entity to the block's corner coordinates.
     */
    private static void at(Entity entity, BlockPos pos) {
        entity.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
    }

    /**
     * Sends a camp packet to the harness client's connection, as the server would.
     */
    private static void send(Object packet) {
        CampNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> TestServer.CLIENT.getConnection()), packet);
    }

    /**
     * A non-null tag stores the camp id under "changed_extra_camp_" plus the tag, for example
     * changed_extra_camp_raider. A null tag spawns an outsider.
     */
    private static <T extends DarkLatexWolfMale> T spawn(T mob, BlockPos pos, String tag, Settlement camp) {
        at(mob, pos);
        if (tag != null) {
            mob.getPersistentData().m_128362_("changed_extra_camp_" + tag, camp.id);
        }
        level().m_7967_(mob);
        return mob;
    }

    /**
     * The mob is spawned as a resident, then listed in camp.residents under its UUID with the
     * given role.
     */
    private static Resident resident(DarkLatexWolfMale mob, BlockPos pos, Settlement camp, CampRole role) {
        Resident resident = new Resident();
        resident.role = role;
        camp.residents.put(spawn(mob, pos, "resident", camp).m_20148_(), resident);
        return resident;
    }

    /**
     * Renders the current client screen into a capturing GuiGraphics and returns the text lines it
     * drew, in order.
     */
    private static List<String> drawn() {
        GuiGraphics graphics = new GuiGraphics();
        TestServer.CLIENT.f_91080_.m_88315_(graphics, 0, 0, 0);
        return graphics.texts;
    }

    /**
     * Advances the harness by calling the client tick once per count.
     */
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            TestServer.CLIENT.tick();
        }
    }

    @Test
    void placingClaimsUsingOpensTheCampScreenOrTheOutpostAndRemovingDeactivatesAndDrops() {
        // The player on the other end of the harness client's connection.
        ServerPlayer player = TestServer.CLIENT.getConnection();
        BlockPos pos = TestServer.freshPos();
        at(player, pos.m_7918_(0, 0, 2));
        // Clicking the block below pos places the core at pos and claims it for the placer, so the
        // camp is owned and lit.
        use(player, new ItemStack(LatexCampfireCompat.CAMPFIRE_ITEM.get()), pos.m_7495_());
        Settlement camp = camp(pos);
        // Owner and lit state are compared as one list so one failure shows both values.
        assertEquals(List.of(player.m_20148_(), true), List.of(camp.owner, level().m_8055_(pos).m_61143_(LatexCampfireBlock.LIT)));

        // An empty hand with no outpost registered opens the camp screen.
        use(player, ItemStack.f_41583_, pos);
        assertInstanceOf(LatexCampfireScreen.class, TestServer.CLIENT.f_91080_);
        tick(1);
        // The prosperity change is made between ticks so the second snapshot carries 3.
        camp.prosperity = 3;
        tick(1);
        assertEquals(List.of("Latex Campfire", "Faction: white", "Prosperity: 3", "Residents: 0", "Raid: NONE"), drawn());
        // A snapshot for another menu is dropped.
        send(new CampNetwork.Snapshot(-1, new CampNetwork.View("dark", 0, 0, "NONE")));
        assertEquals("Faction: white", drawn().get(1));

        // The owner with an outpost gets it, unless sneaking.
        player.m_6915_();
        // An empty outpost set is enough for openOutpost to succeed.
        PlayerOutpostService.OUTPOSTS.put(player.m_20148_(), Set.of());
        use(player, ItemStack.f_41583_, pos);
        assertEquals(pos, PlayerOutpostService.OPENED.get(player.m_20148_()));
        assertNull(TestServer.CLIENT.f_91080_);
        // Sneaking skips the outpost, so the camp screen opens again.
        player.m_20260_(true);
        use(player, ItemStack.f_41583_, pos);
        player.m_20260_(false);
        PlayerOutpostService.OUTPOSTS.remove(player.m_20148_());
        assertInstanceOf(LatexCampfireScreen.class, TestServer.CLIENT.f_91080_);

        // Breaking the core through the game mode must drop exactly one campfire item and
        // deactivate the camp. One tick later the client's screen is closed too.
        List<Entity> drops = TestServer.spawnedBy(() -> player.f_8941_.m_9280_(pos));
        assertEquals(1, drops.size());
        assertSame(LatexCampfireCompat.CAMPFIRE_ITEM.get(), ((ItemEntity) drops.get(0)).m_32055_().m_41720_());
        assertFalse(camp.active);
        tick(1);
        assertNull(TestServer.CLIENT.f_91080_);

        // A core set without a placer is claimed by its first user.
        BlockPos unclaimed = TestServer.freshPos();
        // setBlock with flags 3 puts a core in place without a placer, so nobody claims it.
        level().m_7731_(unclaimed, LatexCampfireCompat.BLOCK.get().m_49966_(), 3);
        assertNull(camp(unclaimed));
        ServerPlayer other = TestServer.player();
        // The first use claims the core for that player and opens the menu server-side.
        use(other, ItemStack.f_41583_, unclaimed);
        assertEquals(other.m_20148_(), camp(unclaimed).owner);
        assertInstanceOf(LatexCampfireMenu.class, other.f_36096_);
    }

    @Test
    void guardsFightIntrudersOnlyResidentsWorkOrRetreatAndRaidersAttackMembersAndDrainTheCamp() {
        ServerPlayer owner = TestServer.player();
        BlockPos core = TestServer.freshPos();
        // The owner places the core, then moves 100 blocks away so the owner is not near the camp.
        use(owner, new ItemStack(LatexCampfireCompat.CAMPFIRE_ITEM.get()), core.m_7495_());
        at(owner, core.m_7918_(0, 0, 100));
        Settlement camp = camp(core);
        DarkLatexWolfMale guard = new DarkLatexWolfMale(ChangedEntities.DARK_LATEX_WOLF_MALE.get(), level());
        // A guard resident at the core, plus the cases it must ignore: a white wolf tagged
        // visitor, a cow and a stranger player next to it.
        Resident guarding = resident(guard, core, camp, CampRole.GUARD);
        spawn(new WhiteWolf(level()), core.m_7918_(1, 0, 0), "visitor", camp);
        Cow cow = EntityType.f_20557_.m_20615_(level());
        at(cow, core.m_7918_(0, 0, 1));
        level().m_7967_(cow);
        ServerPlayer stranger = TestServer.player();
        at(stranger, core.m_7918_(1, 0, 0));
        // An untagged rival-faction wolf 3 blocks off; it alone is an intruder.
        WhiteWolf rival = spawn(new WhiteWolf(level()), core.m_7918_(3, 0, 0), null, camp);
        tick(1);
        // After one tick the guard targets the rival and its work state is FIGHTING.
        assertSame(rival, guard.m_5448_());
        assertEquals(WorkState.FIGHTING, guarding.workState);

        // Authorized at the owner's outpost, the rival is dropped; the stranger counts once it hurt the guard.
        PlayerOutpostService.OUTPOSTS.put(owner.m_20148_(), Set.of(rival.m_20148_()));
        tick(20);
        PlayerOutpostService.OUTPOSTS.remove(owner.m_20148_());
        assertNull(guard.m_5448_());
        assertEquals(WorkState.PATROLLING, guarding.workState);
        // One point of damage from the stranger makes the stranger a target.
        guard.m_6469_(guard.m_269291_().m_269075_(stranger), 1);
        tick(20);
        assertSame(stranger, guard.m_5448_());
        tick(19);
        // 19 ticks later the stranger is below the full 20 health, so the guard has attacked.
        assertTrue(stranger.m_21223_() < 20);
        // A mob after a resident is an intruder too.
        at(stranger, core.m_7918_(0, 0, 100));
        // With the stranger gone, the cow targeting the guard makes the cow the next intruder.
        cow.m_6710_(guard);
        tick(20);
        assertSame(cow, guard.m_5448_());

        // A worker with cargo takes it to the core and sets it down there; paused or under raid it does not work.
        SynergyTest.Carrier worker = new SynergyTest.Carrier(ChangedEntities.DARK_LATEX_WOLF_MALE.get());
        // A carrier resident 5 blocks north of the core with 3 torches in slot 0.
        Resident work = resident(worker, core.m_7918_(0, 0, -5), camp, CampRole.NONE);
        worker.inventory.m_6836_(0, new ItemStack(CEItem.LUMEN_TORCH.get(), 3));
        tick(1);
        // Cargo sends it RETURNING with the core as its target.
        assertEquals(List.of(WorkState.RETURNING, core), List.of(work.workState, work.workTarget));
        at(worker, core.m_7918_(0, 0, -1));
        // Next to the core, one tick drops an item entity holding all 3 torches and empties the
        // slot.
        assertEquals(3, ((ItemEntity) TestServer.spawnedBy(() -> tick(1)).get(0)).m_32055_().m_41613_());
        assertTrue(worker.inventory.m_8020_(0).m_41619_());
        // With work disabled the resident is PAUSED.
        work.workEnabled = false;
        tick(1);
        assertEquals(WorkState.PAUSED, work.workState);
        work.workEnabled = true;
        // A raid in preparation sends workers back to the core whatever their cargo.
        camp.raid = Raid.PREPARING;
        tick(1);
        assertEquals(List.of(WorkState.RETURNING, core), List.of(work.workState, work.workTarget));

        // A maid task: only the camp's owner may take a resident, which leaves the camp.
        assertFalse(LatexSettlementService.prepareMaidWork(worker, stranger));
        assertTrue(LatexSettlementService.prepareMaidWork(worker, owner));
        assertFalse(camp.residents.containsKey(worker.m_20148_()) || worker.getPersistentData().m_128403_("changed_extra_camp_resident"));

        // Raiders go for the camp's members, not outsiders, and wear down its prosperity near the core.
        guard.m_146870_();
        cow.m_146870_();
        camp.prosperity = 2;
        // The raider carries the raider tag and is listed in camp.raiders.
        WhiteWolf raider = spawn(new WhiteWolf(level()), core, "raider", camp);
        camp.raiders.add(raider.m_20148_());
        at(stranger, core.m_7918_(1, 0, 0));
        // With the tick count at 1199 the drain lands on the next tick: prosperity 2 becomes 1,
        // while the nearby stranger is not targeted.
        raider.f_19797_ = 1199;
        tick(1);
        assertNull(raider.m_5448_());
        assertEquals(1, camp.prosperity);
        // Once a resident stands near, the raider targets it within 20 ticks.
        DarkLatexWolfMale member = new DarkLatexWolfMale(ChangedEntities.DARK_LATEX_WOLF_MALE.get(), level());
        resident(member, core.m_7918_(0, 0, 2), camp, CampRole.NONE);
        tick(20);
        assertSame(member, raider.m_5448_());

        // Without its core the camp ends, and with it the goal.
        level().m_7471_(core, false);
        tick(1);
        assertNull(raider.m_5448_());
    }

    @Test
    void theClientHidesTheEntityItIsToldOfWhenItsIdAndUuidMatch() {
        // The harness client's own level, so the wolf exists only client-side.
        Level client = TestServer.CLIENT.f_91073_;
        DarkLatexWolfMale wolf = ChangedEntities.DARK_LATEX_WOLF_MALE.get().m_20615_(client);
        client.m_7967_(wolf);
        // The event post returns true when rendering is cancelled. A random UUID fails to match,
        // so the wolf is still drawn.
        send(new CampNetwork.Visibility(wolf.m_19879_(), java.util.UUID.randomUUID(), true));
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(wolf)));
        // Matching id and UUID with hidden set cancels rendering.
        send(new CampNetwork.Visibility(wolf.m_19879_(), wolf.m_20148_(), true));
        assertTrue(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(wolf)));
        // Sending false for the same wolf makes it visible again.
        send(new CampNetwork.Visibility(wolf.m_19879_(), wolf.m_20148_(), false));
        assertFalse(MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(wolf)));
    }
}
