/*
 * Tests the Changed: Synergy compatibility, which the opening comment splits into three parts (S1
 * to S3). An unfinished absorption negotiation in a player's persistent data is cleared after
 * twenty unchanged ticks. Its count restarts on a changed tag, a dimension change or a server
 * stop. A Lumen Torch held or placed within reach ends a dark latex wolf's pursuit.
 * CreatureInventoryAccess picks a creature's container and fills its storage slots. negotiate()
 * writes the tag layout that is checked and returns the inner tag, so a test can edit it in place;
 * tick() advances the shared server.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import github.com.gengyoubo.CE.compat.synergy.CreatureInventoryAccess;
import github.com.gengyoubo.CE.init.CEBlock;
import github.com.gengyoubo.CE.init.CEItem;
import net.ltxprogrammer.changed.entity.beast.DarkLatexWolfMale;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.InventoryCarrier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.parkabird.changedsynergy.network.AbsorptionNegotiationStatePacket;
import net.parkabird.changedsynergy.world.inventory.BondedCreatureInventory;
import net.parkabird.changedsynergy.world.inventory.BondedCreatureInventoryMenu;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The Changed: Synergy part: stranded negotiations (S1), the Lumen Torch (S2), creature inventories (S3). */
@ExtendWith(TestServer.class)
class SynergyTest {
    /** A creature with an inventory of its own. */
    static class Carrier extends DarkLatexWolfMale implements InventoryCarrier {
        /**
         * Thirty slots means the storage fill can be seen to stop at slot 24 while room remains
         * after it.
         */
        final SimpleContainer inventory = new SimpleContainer(30);

        Carrier(EntityType<? extends DarkLatexWolfMale> type) {
            super(type, TestServer.level());
        }

        @Override
        public SimpleContainer m_35311_() {
            // The same container is returned every time, so stacks placed through
            // CreatureInventoryAccess show up in this inventory field.
            return inventory;
        }
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            TestServer.SERVER.tick();
        }
    }

    /** Leaves an unfinished absorption capture on the player. */
    private static CompoundTag negotiate(ServerPlayer player) {
        CompoundTag negotiation = new CompoundTag();
        // Mode ABSORPTION with CapturePending true is the unfinished state. SourceUuid and
        // SourceType describe the creature behind it.
        negotiation.m_128359_("Mode", "ABSORPTION");
        negotiation.m_128379_("CapturePending", true);
        negotiation.m_128362_("SourceUuid", UUID.randomUUID());
        negotiation.m_128359_("SourceType", "changed:dark_latex_wolf_male");
        CompoundTag persisted = new CompoundTag();
        persisted.m_128365_("ChangedSynergyTransfurNegotiation", negotiation);
        // The negotiation sits inside PlayerPersisted, and its removal from there is what
        // negotiating() observes.
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        return negotiation;
    }

    private static boolean negotiating(ServerPlayer player) {
        // Only the key's presence is read; the negotiation's contents are not checked.
        return player.getPersistentData().m_128469_("PlayerPersisted").m_128441_("ChangedSynergyTransfurNegotiation");
    }

    @Test
    void strandedNegotiationIsClearedAfterTwentySteadyTicksAndTheClientTold() {
        ServerPlayer player = TestServer.CLIENT.getConnection();
        // clientActive is set by hand, as on a client that believes a negotiation is running.
        // Clearing the negotiation must reset it.
        AbsorptionNegotiationStatePacket.clientActive = true;
        negotiate(player);
        // 19 ticks leave the negotiation in place, and the 20th clears it.
        tick(19);
        assertTrue(negotiating(player));
        tick(1);
        assertFalse(negotiating(player));
        assertFalse(AbsorptionNegotiationStatePacket.clientActive);
    }

    @Test
    void changesDimensionChangeAndStopStartTheCountOver() {
        ServerPlayer changing = TestServer.player();
        ServerPlayer finished = TestServer.player();
        ServerPlayer travelling = TestServer.player();
        CompoundTag negotiation = negotiate(changing);
        // With CapturePending false, the negotiation counts as finished and is never cleared, as
        // the final check shows.
        negotiate(finished).m_128379_("CapturePending", false);
        negotiate(travelling);
        tick(10);
        // Changing SourceType through the returned tag after 10 ticks restarts changing's count,
        // so it needs a full 20 more ticks rather than 10.
        negotiation.m_128359_("SourceType", "changed:white_latex_wolf");
        for (ServerLevel level : TestServer.SERVER.m_129785_()) {
            // travelling is moved into every level other than the main one, and that dimension
            // change restarts its count the same way.
            if (level != TestServer.level()) {
                travelling.m_5489_(level);
            }
        }
        tick(19);
        assertTrue(negotiating(changing));
        assertTrue(negotiating(travelling));
        tick(1);
        assertFalse(negotiating(changing));
        assertFalse(negotiating(travelling));
        assertTrue(negotiating(finished));

        negotiate(changing);
        tick(10);
        // A ServerStoppedEvent posted 10 ticks into a negotiation restarts its count, so it is
        // cleared only 20 ticks after the event.
        MinecraftForge.EVENT_BUS.post(new ServerStoppedEvent(TestServer.SERVER));
        tick(19);
        assertTrue(negotiating(changing));
        tick(1);
        assertFalse(negotiating(changing));
    }

    /** A dark latex wolf at the position, pursuing a target until well after now. */
    private static DarkLatexWolfMale pursuer(BlockPos pos, ServerPlayer target) {
        DarkLatexWolfMale wolf = ChangedEntities.DARK_LATEX_WOLF_MALE.get().m_20615_(TestServer.level());
        wolf.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        CompoundTag cue = new CompoundTag();
        // Until is set 1000 game ticks ahead. A value below the current time afterwards can only
        // come from the torch cutting the pursuit short.
        cue.m_128356_("Until", TestServer.level().m_46467_() + 1000);
        wolf.getPersistentData().m_128365_("SynergyPursuitSquad", cue);
        wolf.m_6710_(target);
        TestServer.level().m_7967_(wolf);
        return wolf;
    }

    private static long until(DarkLatexWolfMale wolf) {
        return wolf.getPersistentData().m_128469_("SynergyPursuitSquad").m_128454_("Until");
    }

    @Test
    void lumenTorchHeldOrPlacedWithinTwelveBlocksEndsPursuit() {
        ServerPlayer holder = TestServer.player();
        holder.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(CEItem.LUMEN_TORCH.get()));
        BlockPos pos = TestServer.freshPos();
        // The holder is 13 blocks from the held-torch wolf along z, one beyond twelve, so the held
        // torch does not act yet.
        holder.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + 13);
        DarkLatexWolfMale held = pursuer(pos, holder);
        // A further 100 on z keeps the second wolf clear of the holder's torch. The wall torch at
        // offset (12, 0, 12) from it is about 17 blocks away and is expected to be out of reach.
        BlockPos far = TestServer.freshPos().m_7918_(0, 0, 100);
        TestServer.level().m_7731_(far.m_7918_(12, 0, 12), CEBlock.LUMEN_WALL_TORCH.get().m_49966_(), 3);
        DarkLatexWolfMale placed = pursuer(far, holder);
        tick(20);
        assertTrue(until(held) > TestServer.level().m_46467_());
        assertTrue(until(placed) > TestServer.level().m_46467_());
        // Both pursuits are still in force after 20 ticks, and the held-torch wolf still has
        // holder as its m_5448_.
        assertSame(holder, held.m_5448_());

        // At 11 blocks along z, the holder's torch is now in reach.
        holder.m_6034_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_() + 11);
        // A standing torch at offset (0, 4, 11) is sqrt(16 + 121) ≈ 11.7 blocks from the second
        // wolf, inside reach.
        TestServer.level().m_7731_(far.m_7918_(0, 4, 11), CEBlock.LUMEN_TORCH.get().m_49966_(), 3);
        tick(20);
        // Ending a pursuit moves Until into the past and clears m_5448_ on both wolves.
        assertTrue(until(held) < TestServer.level().m_46467_());
        assertTrue(until(placed) < TestServer.level().m_46467_());
        assertEquals(null, held.m_5448_());
        assertEquals(null, placed.m_5448_());
    }

    @Test
    void creatureInventoryResolvesOpenMenuThenBondThenNativeAndTakesStacksInTheFirst24Slots() {
        Carrier carrier = new Carrier(ChangedEntities.DARK_LATEX_WOLF_MALE.get());
        // With no menu open and no bond yet, resolve returns the carrier's own container.
        assertSame(carrier.inventory, CreatureInventoryAccess.resolve(carrier));

        ServerPlayer player = TestServer.player();
        // A BondedCreatureInventoryMenu open on a player comes first: resolve returns the
        // container behind the menu's slot 41.
        player.f_36096_ = new BondedCreatureInventoryMenu(1, player.m_150109_(), carrier);
        Container open = CreatureInventoryAccess.resolve(carrier);
        assertSame(player.f_36096_.m_38853_(41).f_40218_, open);
        CreatureInventoryAccess.insertStorage(open, new ItemStack(CEItem.LUMEN_TORCH.get(), 5));
        // After the menu closes, resolve returns a container that is not the menu's, not the
        // native one. The 5 torches put in through the menu are in its slot 0.
        player.m_6915_();
        Container bonded = CreatureInventoryAccess.resolve(carrier);
        assertNotSame(open, bonded);
        assertEquals(5, bonded.m_8020_(0).m_41613_());

        DarkLatexWolfMale plain = ChangedEntities.DARK_LATEX_WOLF_MALE.get().m_20615_(TestServer.level());
        // A wolf that is not an InventoryCarrier still resolves to a BondedCreatureInventory.
        assertInstanceOf(BondedCreatureInventory.class, CreatureInventoryAccess.resolve(plain));

        carrier.inventory.m_6836_(2, new ItemStack(CEItem.LUMEN_TORCH.get(), 60));
        // The 60 in slot 2 are topped up to 64, and the empty slots 0 to 23 fill, stopping before
        // slot 24.
        ItemStack left = CreatureInventoryAccess.insertStorage(carrier.inventory, new ItemStack(CEItem.LUMEN_TORCH.get(), 30 * 64));
        assertEquals(64, carrier.inventory.m_8020_(2).m_41613_());
        assertEquals(64, carrier.inventory.m_8020_(23).m_41613_());
        assertTrue(carrier.inventory.m_8020_(24).m_41619_());
        // 30 * 64 = 1920 torches are offered. 4 go into slot 2 and the 23 empty slots take 64 each
        // (1472), leaving 1920 - 4 - 1472 = 444.
        assertEquals(30 * 64 - 4 - 23 * 64, left.m_41613_());
    }
}
