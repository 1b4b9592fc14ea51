/*
 * Exercises the latex burner end to end on the shared test server. The tests place filled and
 * empty burner items, feed them coal and latex buckets, and read the heat level, facing and
 * comparator output after server ticks. They also wrench, break, save and reload a burner, catch a
 * creature with an empty burner, and check the registered Ponder scenes. The static helpers wrap
 * the world reads and the player's item use. Each test takes a fresh position from TestServer so
 * that burners never meet, and heat changes show only after tick is called.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.StreamSupport;

import com.simibubi.create.Create;
import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock;
import com.simibubi.create.content.processing.burner.BlazeBurnerBlock.HeatLevel;
import com.simibubi.create.content.schematics.requirement.ItemRequirement;
import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.compat.create.burner.LatexBurnerBlock;
import github.com.gengyoubo.CE.compat.create.burner.LatexBurnerBlockEntity;
import github.com.gengyoubo.CE.compat.create.burner.LatexBurnerCompat;
import net.createmod.ponder.foundation.PonderIndex;
import net.ltxprogrammer.changed.entity.beast.DarkLatexWolfMale;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.ltxprogrammer.changed.init.ChangedFluids;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

/** The latex burner (Create part) and the mod's Ponder scenes. */
@ExtendWith(TestServer.class)
class CreateBurnerTest {
    /**
     * A plain BucketItem holding Changed's dark latex fluid, built here and used wherever the
     * tests need a full bucket of dark latex.
     */
    private static final Item DARK_LATEX_BUCKET = new BucketItem(ChangedFluids.DARK_LATEX, new Item.Properties());

    private static ServerLevel level() {
        return TestServer.level();
    }

    /**
     * Builds a filled burner item whose BlockEntityTag holds a Creature compound with the given id
     * and a RuntimeLatex string. These are the two values placement checks: the third test shows
     * that an unknown creature or latex id makes placement fail.
     */
    private static ItemStack filled(String creature, String latex) {
        CompoundTag data = new CompoundTag();
        CompoundTag body = new CompoundTag();
        body.m_128359_("id", creature);
        data.m_128365_("Creature", body);
        data.m_128359_("RuntimeLatex", latex);
        ItemStack stack = new ItemStack(LatexBurnerCompat.FILLED.get());
        stack.m_41700_("BlockEntityTag", data);
        return stack;
    }

    /** The player uses the stack in the main hand on the top of the block. */
    private static InteractionResult use(ServerPlayer player, ItemStack stack, BlockPos pos) {
        // The stack is put in the hand first, so after the call the test can inspect the hand for
        // what the use left behind, such as the emptied bucket.
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        // The hit result carries no location vector and always names the UP face of pos. Callers
        // therefore pass pos.m_7495_() to place a burner at pos, and pos itself to use an item on
        // that burner.
        return player.f_8941_.m_7179_(player, level(), stack, InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, pos, false));
    }

    private static <T extends Comparable<T>> T at(BlockPos pos, Property<T> property) {
        return level().m_8055_(pos).m_61143_(property);
    }

    /**
     * Asks the block itself for its comparator value, with no comparator placed in the world. The
     * tests show it following the heat: 1 when smouldering, 2 when kindled, 3 when seething, and 0
     * for an empty burner.
     */
    private static int comparator(BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        return state.m_60734_().m_6782_(state, level(), pos);
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            TestServer.SERVER.tick();
        }
    }

    @Test
    void aFilledBurnerHeatsTheBasinAboveByItsFuelTurnsToTheWrenchAndDropsWithItsCreature() {
        ServerPlayer player = TestServer.player();
        // Set before placing; with this value the placed burner's facing is asserted below as
        // EAST.
        player.m_146922_(90);
        BlockPos pos = TestServer.freshPos();
        ItemStack item = filled("changed:dark_latex_wolf_male", "changed:dark_latex");
        // The item is used on the block below pos, so the burner ends up at pos, and the whole
        // one-item stack is used up.
        assertEquals(InteractionResult.CONSUME, use(player, item, pos.m_7495_()));
        assertTrue(item.m_41619_());
        assertEquals(List.of(Direction.EAST, true, HeatLevel.SMOULDERING),
                List.of(at(pos, LatexBurnerBlock.FACING), at(pos, LatexBurnerBlock.OCCUPIED), at(pos, BlazeBurnerBlock.HEAT_LEVEL)));
        level().m_46597_(pos.m_7494_(), Create.BASIN.get().m_49966_());
        BasinBlockEntity basin = (BasinBlockEntity) level().m_7702_(pos.m_7494_());

        ItemStack coal = new ItemStack(Items.COAL, 2);
        // Two coals are offered but only one is taken, leaving one in the stack. After one tick
        // the burner is KINDLED, its comparator reads 2 and it has flagged the basin above as
        // changed.
        assertEquals(InteractionResult.CONSUME, use(player, coal, pos));
        assertEquals(1, coal.m_41613_());
        tick(1);
        assertEquals(List.of(HeatLevel.KINDLED, 2, true), List.of(at(pos, BlazeBurnerBlock.HEAT_LEVEL), comparator(pos), basin.contentsChanged));

        // A full bucket of the creature's own latex: emptied into the burner, which seethes 1 mB a tick.
        assertEquals(InteractionResult.CONSUME, use(player, new ItemStack(DARK_LATEX_BUCKET), pos));
        assertSame(Items.f_42446_, player.m_21205_().m_41720_());
        // Reset so that the next assertion proves the change to SEETHING flags the basin again,
        // rather than seeing the earlier flag.
        basin.contentsChanged = false;
        tick(1);
        assertEquals(List.of(HeatLevel.SEETHING, 3, true), List.of(at(pos, BlazeBurnerBlock.HEAT_LEVEL), comparator(pos), basin.contentsChanged));
        // The tank is not empty, so a second bucket does not fit.
        ItemStack second = new ItemStack(DARK_LATEX_BUCKET);
        assertEquals(InteractionResult.PASS, use(player, second, pos));
        assertSame(DARK_LATEX_BUCKET, second.m_41720_());
        // The 1000 mB bucket seethes away at 1 mB a tick, so 1000 ticks use it up and the coal's
        // KINDLED heat shows again. ITEM_BURN_TICKS - 1 further ticks then leave the burner
        // SMOULDERING with comparator 1.
        tick(1000);
        assertEquals(HeatLevel.KINDLED, at(pos, BlazeBurnerBlock.HEAT_LEVEL));
        tick(LatexBurnerBlockEntity.ITEM_BURN_TICKS - 1);
        assertEquals(List.of(HeatLevel.SMOULDERING, 1), List.of(at(pos, BlazeBurnerBlock.HEAT_LEVEL), comparator(pos)));

        // The wrench turns the burner from EAST to SOUTH and returns SUCCESS, unlike the CONSUME
        // returned for fuel and placement.
        assertEquals(InteractionResult.SUCCESS, use(player, new ItemStack(Create.WRENCH.get()), pos));
        assertEquals(Direction.SOUTH, at(pos, LatexBurnerBlock.FACING));

        basin.contentsChanged = false;
        // The break must yield exactly one entity: a filled burner item that carries the same
        // Creature id and RuntimeLatex it was placed with.
        List<ItemStack> drops = TestServer.spawnedBy(() -> player.f_8941_.m_9280_(pos)).stream().map(entity -> ((ItemEntity) entity).m_32055_()).toList();
        assertEquals(1, drops.size());
        assertSame(LatexBurnerCompat.FILLED.get(), drops.get(0).m_41720_());
        CompoundTag data = drops.get(0).m_41737_("BlockEntityTag");
        assertEquals(List.of("changed:dark_latex_wolf_male", "changed:dark_latex"), List.of(data.m_128469_("Creature").m_128461_("id"), data.m_128461_("RuntimeLatex")));
        // Removing the burner flags the basin above again; the flag was reset just before the
        // break.
        assertTrue(basin.contentsChanged);
    }

    @Test
    void aFilledBurnerSavedAndLoadedIntoANewEntityKeepsItsCreatureFuelLatexAndBurnTime() {
        ServerPlayer player = TestServer.player();
        BlockPos pos = TestServer.freshPos();
        use(player, filled("changed:dark_latex_wolf_male", "changed:dark_latex"), pos.m_7495_());
        // The same coal stack is used twice with a tick in between. The first coal starts burning
        // and the second stays in item slot 0, which the reload asserts as a count of 1.
        ItemStack coal = new ItemStack(Items.COAL, 2);
        use(player, coal, pos);
        tick(1);
        use(player, coal, pos);
        use(player, new ItemStack(DARK_LATEX_BUCKET), pos);
        CompoundTag saved = level().m_7702_(pos).m_187480_();
        // A new block entity at the same position, filled only from the saved tag, must write back
        // an equal tag, so everything read on load is also written. BurnTime 399 is read from the
        // saved tag, after the single tick of burning.
        LatexBurnerBlockEntity loaded = new LatexBurnerBlockEntity(pos, level().m_8055_(pos));
        loaded.m_142466_(saved);
        assertEquals(List.of(true, 1, 1000, 399), List.of(loaded.hasCreature(), loaded.items().getStackInSlot(0).m_41613_(),
                loaded.fluids().getFluidInTank(0).getAmount(), saved.m_128451_("BurnTime")));
        assertEquals(saved, loaded.m_187480_());
    }

    @Test
    void onlyAKnownCreaturePlacesAndOnlyAnOccupiedBurnerTakesFuelOrItsOwnLatex() {
        ServerPlayer player = TestServer.player();
        BlockPos pos = TestServer.freshPos();
        // All three items must fail: an unknown creature id, a known creature with an unknown
        // latex id, and a filled item with no data at all. Each failure keeps the stack and places
        // no burner block.
        for (ItemStack unknown : List.of(filled("changed:no_such_creature", "changed:dark_latex"), filled("changed:dark_latex_wolf_male", "changed:goo"),
                new ItemStack(LatexBurnerCompat.FILLED.get()))) {
            assertEquals(InteractionResult.FAIL, use(player, unknown, pos.m_7495_()));
            assertEquals(1, unknown.m_41613_());
            assertFalse(level().m_8055_(pos).m_60713_(LatexBurnerCompat.BLOCK.get()));
        }

        // This burner's creature is paired with white latex, so the dark latex bucket, a bucket of
        // another fluid and a diamond all pass, and the tank stays empty.
        use(player, filled("changed:dark_latex_wolf_male", "changed:white_latex"), pos.m_7495_());
        LatexBurnerBlockEntity burner = (LatexBurnerBlockEntity) level().m_7702_(pos);
        assertEquals(InteractionResult.PASS, use(player, new ItemStack(DARK_LATEX_BUCKET), pos));
        assertEquals(InteractionResult.PASS, use(player, new ItemStack(new BucketItem(() -> Fluids.f_76193_, new Item.Properties())), pos));
        assertEquals(InteractionResult.PASS, use(player, new ItemStack(Items.DIAMOND), pos));
        assertEquals(0, burner.fluids().getFluidInTank(0).getAmount());
        // SIMULATE only asks how much would fit, so the tank stays empty while 1000 mB of white
        // latex is reported as accepted.
        assertEquals(1000, burner.fluids().fill(new FluidStack(ChangedFluids.WHITE_LATEX.get(), 1000), IFluidHandler.FluidAction.SIMULATE));
        // A filled burner names no item as its schematic requirement: it gives INVALID, while an
        // empty burner names the EMPTY item.
        assertSame(ItemRequirement.INVALID, ((LatexBurnerBlock) LatexBurnerCompat.BLOCK.get()).getRequiredItems(level().m_8055_(pos), burner));

        // An empty burner is cold, takes nothing and drops as an empty burner.
        BlockPos empty = TestServer.freshPos();
        use(player, new ItemStack(LatexBurnerCompat.EMPTY.get()), empty.m_7495_());
        assertEquals(List.of(false, HeatLevel.NONE, 0), List.of(at(empty, LatexBurnerBlock.OCCUPIED), at(empty, BlazeBurnerBlock.HEAT_LEVEL), comparator(empty)));
        ItemStack coal = new ItemStack(Items.COAL);
        assertEquals(InteractionResult.PASS, use(player, coal, empty));
        assertEquals(1, coal.m_41613_());
        assertSame(LatexBurnerCompat.EMPTY.get(), ((LatexBurnerBlock) LatexBurnerCompat.BLOCK.get()).getRequiredItems(level().m_8055_(empty), null).item);
        // Breaking the empty burner drops a single EMPTY burner item.
        List<ItemStack> drops = TestServer.spawnedBy(() -> level().m_46961_(empty, true)).stream().map(entity -> ((ItemEntity) entity).m_32055_()).toList();
        assertSame(LatexBurnerCompat.EMPTY.get(), drops.get(0).m_41720_());
    }

    @Test
    void anEmptyBurnerCatchesALatexCreatureIntoAFilledOneThatShowsItInItsTooltip() {
        ServerPlayer player = TestServer.player();
        DarkLatexWolfMale wolf = new DarkLatexWolfMale(ChangedEntities.DARK_LATEX_WOLF_MALE.get(), level());
        level().m_7967_(wolf);
        ItemStack empty = new ItemStack(LatexBurnerCompat.EMPTY.get(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, empty);
        // A plain LivingEntity is not a latex creature, so the empty burner passes and both items
        // stay in the stack.
        assertEquals(InteractionResult.PASS, player.m_36157_(new LivingEntity(level()), InteractionHand.MAIN_HAND));
        assertEquals(InteractionResult.CONSUME, player.m_36157_(wolf, InteractionHand.MAIN_HAND));

        // The caught wolf is no longer among the entities iterated from level(), one empty burner
        // has been used up, and the filled burner sits in inventory slot 0.
        assertFalse(StreamSupport.stream(level().m_8583_().spliterator(), false).anyMatch(wolf::equals));
        assertEquals(1, empty.m_41613_());
        ItemStack filled = player.m_150109_().m_8020_(0);
        assertEquals(List.of("Latex Burner", "Creature: Dark Latex Wolf", "Latex: changed:dark_latex"), texts(filled.m_41651_(player, TooltipFlag.f_256752_)));
        // The filled item reports 1 here and cannot catch a second wolf: its use on another wolf
        // passes.
        assertEquals(1, filled.m_41741_());
        player.m_21008_(InteractionHand.MAIN_HAND, filled);
        DarkLatexWolfMale other = new DarkLatexWolfMale(ChangedEntities.DARK_LATEX_WOLF_MALE.get(), level());
        assertEquals(InteractionResult.PASS, player.m_36157_(other, InteractionHand.MAIN_HAND));
        // The empty stack, now down to one item, still has a tooltip naming the creatures it can
        // catch.
        assertEquals(List.of("Empty Latex Burner", "Use on a dark or white latex creature to catch it"), texts(empty.m_41651_(player, TooltipFlag.f_256752_)));
    }

    private static List<String> texts(List<Component> lines) {
        // Turns tooltip components into plain strings so that whole tooltips can be compared as
        // lists.
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void theClientStartRegistersThePonderScenesOfTheTowersAndTheBurner() {
        // Each of the two towers and the burner must have exactly one scene whose mod id is
        // changed_extra and whose schematic name equals block.getId().m_135815_(). The size check
        // after the loop then allows no other entries, so the index holds exactly three.
        for (var block : List.of(CELPBlock.DIMENSION_SPACE_TOWER, CELPBlock.FLUID_DIMENSION_SPACE_TOWER, LatexBurnerCompat.BLOCK)) {
            List<PonderIndex.Scene> scenes = PonderIndex.SCENES.get(block.getId());
            assertEquals(1, scenes.size(), block.getId().toString());
            assertEquals(List.of("changed_extra", block.getId().m_135815_()), List.of(scenes.get(0).modId(), scenes.get(0).schematic()));
        }
        assertEquals(3, PonderIndex.SCENES.size());
    }
}
