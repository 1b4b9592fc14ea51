/*
 * Checks the latex-power machines end to end on a live test server with a client attached. Small
 * helpers place a row of blocks going east, look up block entities and their capabilities, and
 * advance the client a tick at a time. Each test then watches what has moved after some ticks. The
 * tests cover energy, fluid and item pipes, the pipe and tower screens, chunk holding by space
 * towers, tower channels saved with the server's data, and the checks on the tower config packet.
 * Results only show up after `tick`, because screen labels and menus change from synced data.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import github.com.gengyoubo.CE.LP.BlockEntity.GeneratorBlockEntity.BasicLatexFluidGeneratorBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.FluidDimensionSpaceTowerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.FluidDimensionSpaceTowerBlockEntity.Stores;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.LatexEnergyConverterBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.RedstoneMode;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E.EnergyPipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E.TypedEnergyPipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.PipeConnectionMode;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.BasePipeBlockEntity;
import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.LP.init.CELPItem;
import github.com.gengyoubo.CE.LP.network.CENetwork;
import github.com.gengyoubo.CE.LP.network.packet.FluidDimensionTowerConfigPacket;
import github.com.gengyoubo.CE.LP.world.Menu.DimensionSpaceTowerMenu;
import github.com.gengyoubo.CE.LP.world.Screen.FluidDimensionSpaceTowerScreen;
import github.com.gengyoubo.CE.LP.world.Screen.PipeConfigScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class LPPipesTest {
    /**
     * One client serves every test, so a screen or menu left open by one test is still open when
     * the next test starts.
     */
    private static final Minecraft CLIENT = TestServer.CLIENT;

    private static ServerLevel level() {
        return TestServer.level();
    }

    /** Places the blocks in a row going east from a fresh position; the client's player stands by the first. */
    @SafeVarargs
    private static BlockPos row(RegistryObject<Block>... blocks) {
        // Each call takes a new position from `TestServer`, so rows from separate tests or calls
        // never overlap.
        BlockPos start = TestServer.freshPos();
        for (int i = 0; i < blocks.length; i++) {
            level().m_46597_(east(start, i), blocks[i].get().m_49966_());
        }
        // The player is set two blocks above the first block, which keeps later `use` calls on any
        // block of the row in reach.
        CLIENT.getConnection().m_6034_(start.m_123341_(), start.m_123342_() + 2, start.m_123343_());
        return start;
    }

    private static BlockPos east(BlockPos pos, int steps) {
        return new BlockPos(pos.m_123341_() + steps, pos.m_123342_(), pos.m_123343_());
    }

    @SuppressWarnings("unchecked")
    private static <T> T entity(BlockPos pos) {
        // The cast is unchecked, so a wrong target type only fails as a `ClassCastException` where
        // the result is assigned.
        return (T) level().m_7702_(pos);
    }

    private static void use(BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        // The client's connection object is passed as the user and the hit result is null, so the
        // block's handler must not read the hit.
        state.m_60734_().m_6227_(state, level(), pos, CLIENT.getConnection(), InteractionHand.MAIN_HAND, null);
        // One tick lets the server's reply, such as an opened menu or screen, reach the client
        // before the caller asserts.
        tick(1);
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            CLIENT.tick();
        }
    }

    private static IItemHandler items(BlockPos pos) {
        // Gives null when the block entity offers no item handler, so callers that cast or index
        // it expect the capability to be there.
        return level().m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    private static IFluidHandler tank(BlockPos pos) {
        return level().m_7702_(pos).getCapability(ForgeCapabilities.FLUID_HANDLER).orElse(null);
    }

    @Test
    void energyPipesHandLpAndTheirOwnTypedEnergyOnWithNothingLostAndStopAtAFaceThatDoesNotGive() {
        BlockPos start = row(CELPBlock.BASIC_LATEX_FLUID_GENERATOR, CELPBlock.BASIC_ENERGY_PIPE, CELPBlock.BASIC_ENERGY_PIPE,
                CELPBlock.WHITE_LATEX_POWER_CONVERTER, CELPBlock.WLP_PIPE, CELPBlock.WLP_PIPE);
        // A DLP pipe beside the converter shows that the converter hands on only WLP, since this
        // pipe must end with nothing of either type.
        level().m_46597_(east(start, 3).m_121945_(Direction.UP), CELPBlock.DLP_PIPE.get().m_49966_());
        BasicLatexFluidGeneratorBlockEntity generator = entity(start);
        // With 100 units of water in the tank, the amount burned can later be read as 100 minus
        // what is left.
        tank(start).fill(new FluidStack(Fluids.f_76193_, 100), IFluidHandler.FluidAction.EXECUTE);
        EnergyPipeBlockEntity first = entity(east(start, 1));
        EnergyPipeBlockEntity second = entity(east(start, 2));
        LatexEnergyConverterBlockEntity converter = entity(east(start, 3));
        TypedEnergyPipeBlockEntity white = entity(east(start, 4));
        TypedEnergyPipeBlockEntity last = entity(east(start, 5));
        TypedEnergyPipeBlockEntity dark = entity(east(start, 3).m_121945_(Direction.UP));
        // Twelve ticks let energy pass from the generator through both LP pipes and the converter
        // into the WLP pipes.
        tick(12);

        int downstream = converter.getEnergyStored() + converter.getOutputStored() + white.getTypedEnergyStored(LatexEnergyType.WLP)
                + last.getTypedEnergyStored(LatexEnergyType.WLP);
        int burned = 100 - tank(start).getFluidInTank(0).getAmount();
        // Each burned unit is worth 20 energy, and none may be lost on the way. For example, if 10
        // units burned, the generator, both pipes and everything downstream must hold exactly 200
        // between them.
        assertEquals(burned * 20, generator.getEnergyStored() + first.getEnergyStored() + second.getEnergyStored() + downstream);
        assertTrue(last.getTypedEnergyStored(LatexEnergyType.WLP) > 0);
        assertEquals(0, dark.getTypedEnergyStored(LatexEnergyType.DLP) + dark.getTypedEnergyStored(LatexEnergyType.WLP));

        // An INPUT face only takes: the converter gets nothing more from the second pipe.
        second.cycleConnectionMode(Direction.EAST);
        // After the east face of the second pipe is turned to INPUT, five more ticks show that
        // nothing else reaches the converter side.
        tick(5);
        assertEquals(downstream, converter.getEnergyStored() + converter.getOutputStored() + white.getTypedEnergyStored(LatexEnergyType.WLP)
                + last.getTypedEnergyStored(LatexEnergyType.WLP));
        // The second pipe keeps what it holds because its only outlet no longer gives.
        assertTrue(second.getEnergyStored() > 0);

        // What the gas area puts in: its own type only, up to the capacity.
        assertEquals(0, dark.receiveTypedEnergy(LatexEnergyType.WLP, 50));
        // Offered 5000 of its own type, it accepts only its capacity of 1000.
        assertEquals(1000, dark.receiveTypedEnergy(LatexEnergyType.DLP, 5000));
    }

    @Test
    void fluidAndItemPipesDrawOnlyThroughAnInputFaceAndHandOnWithoutSendingBack() {
        BlockPos start = row(CELPBlock.BASIC_PUMP, CELPBlock.BASIC_FLUID_PIPE, CELPBlock.BASIC_LATEX_FLUID_GENERATOR);
        // Water is placed under the pump so the pump has something to draw.
        level().m_46597_(start.m_7495_(), Blocks.f_49990_.m_49966_());
        BasePipeBlockEntity fluidPipe = entity(east(start, 1));
        tick(3);
        // In its default mode the pipe does not draw from the pump, so after three ticks the
        // generator's tank is still empty.
        assertEquals(0, tank(east(start, 2)).getFluidInTank(0).getAmount());

        // One cycle turns the west face to INPUT, the same first step the screen test shows for
        // the east face.
        fluidPipe.cycleConnectionMode(Direction.WEST);
        tick(5);
        BasicLatexFluidGeneratorBlockEntity generator = entity(east(start, 2));
        // The expected total is 30 plus 10 for each of the five ticks, so 80. It is counted across
        // the pump's tank, the generator's tank and the fluid already burned, read back as energy
        // divided by 20. Any fluid sent back or lost would break the sum.
        assertEquals(30 + 5 * 10, tank(start).getFluidInTank(0).getAmount() + tank(east(start, 2)).getFluidInTank(0).getAmount()
                + generator.getEnergyStored() / 20);
        assertTrue(tank(east(start, 2)).getFluidInTank(0).getAmount() > 0);

        // The producer above the second pipe takes none; the furnace takes them.
        start = row(CELPBlock.ORANGE_PRODUCER, CELPBlock.BASIC_ITEM_PIPE, CELPBlock.BASIC_ITEM_PIPE, CELPBlock.ELECTRIC_FURNACE);
        // A second producer sits above the second item pipe and may not receive any of the
        // oranges.
        level().m_46597_(east(start, 2).m_7494_(), CELPBlock.ORANGE_PRODUCER.get().m_49966_());
        ((ItemStackHandler) items(start)).setStackInSlot(0, new ItemStack(CELPItem.ORANGE.get(), 3));
        ((BasePipeBlockEntity) entity(east(start, 1))).cycleConnectionMode(Direction.WEST);
        tick(3);
        // The first producer has been emptied, and the producer above the pipe stayed empty.
        assertTrue(items(start).getStackInSlot(0).m_41619_() && items(east(start, 2).m_7494_()).getStackInSlot(0).m_41619_());
        // All 3 oranges reach the furnace's first slot.
        assertEquals(3, items(east(start, 3)).getStackInSlot(0).m_41613_());
    }

    @Test
    void thePipeScreenCyclesAFaceByItsButtonRelabelsFromTheSyncedModeAndClosesWithThePipe() {
        BlockPos pos = row(CELPBlock.BASIC_ITEM_PIPE);
        use(pos);
        PipeConfigScreen screen = assertInstanceOf(PipeConfigScreen.class, CLIENT.f_91080_);
        // The screen's buttons are indexed by `Direction` ordinal, so each face's button sits at
        // its direction's ordinal.
        Button east = (Button) screen.widgets.get(Direction.EAST.ordinal());
        assertEquals("Both ways", east.m_6035_().getString());
        east.m_5691_();
        assertSame(PipeConnectionMode.INPUT, ((BasePipeBlockEntity) entity(pos)).getConnectionMode(Direction.EAST));
        // Clicking changes the block entity at once, but the label is still the old one until a
        // tick brings the synced mode.
        assertEquals("Both ways", east.m_6035_().getString());
        tick(1);
        assertEquals("Input", east.m_6035_().getString());
        // The west face was not clicked, so it still reads "Both ways".
        assertEquals("Both ways", ((Button) screen.widgets.get(Direction.WEST.ordinal())).m_6035_().getString());

        // Once the pipe block is replaced, a single tick must close both the player's menu and the
        // screen.
        level().m_46597_(pos, Blocks.f_50069_.m_49966_());
        tick(1);
        assertNull(CLIENT.f_91074_.f_36096_);
        assertNull(CLIENT.f_91080_);
    }

    @Test
    void theSpaceTowerHoldsItsChunkFromItsFirstTickOpensItsMenuAndLetsGoWhenRemoved() {
        BlockPos pos = new BlockPos(TestServer.freshPos().m_123341_(), 64, 5000);
        // Packs the chunk coordinates into one long, with chunk x in the low 32 bits and chunk z
        // in the high 32 bits. For example, z = 5000 gives chunk z 312 (5000 >> 4), shifted into
        // the upper half.
        long chunk = (pos.m_123341_() >> 4) & 0xFFFFFFFFL | (long) (pos.m_123343_() >> 4) << 32;
        level().m_46597_(pos, CELPBlock.DIMENSION_SPACE_TOWER.get().m_49966_());
        CLIENT.getConnection().m_6034_(pos.m_123341_() + 2, 64, pos.m_123343_());
        // The chunk is not held yet because the tower has not ticked.
        assertFalse(level().m_8902_().contains(chunk));
        // `use` ticks once, and that first tick is enough for the tower to hold its chunk.
        use(pos);
        assertTrue(level().m_8902_().contains(chunk));
        assertInstanceOf(DimensionSpaceTowerMenu.class, CLIENT.getConnection().f_36096_);
        assertInstanceOf(DimensionSpaceTowerMenu.class, CLIENT.f_91074_.f_36096_);
        // The tower opens a menu on both sides but no client screen.
        assertNull(CLIENT.f_91080_);

        level().m_46597_(pos, Blocks.f_50069_.m_49966_());
        // Removing the block releases the chunk straight away, without waiting for a tick.
        assertFalse(level().m_8902_().contains(chunk));
        tick(1);
        assertNull(CLIENT.getConnection().f_36096_);
    }

    @Test
    void twoTowersInOneChunkHoldItUntilBothAreRemoved() {
        BlockPos pos = new BlockPos(TestServer.freshPos().m_123341_(), 64, 6000);
        long chunk = (pos.m_123341_() >> 4) & 0xFFFFFFFFL | (long) (pos.m_123343_() >> 4) << 32;
        level().m_46597_(pos, CELPBlock.DIMENSION_SPACE_TOWER.get().m_49966_());
        level().m_46597_(pos.m_7494_(), CELPBlock.DIMENSION_SPACE_TOWER.get().m_49966_());
        // One tick lets both towers register their hold on the shared chunk.
        tick(1);
        level().m_46597_(pos, Blocks.f_50069_.m_49966_());
        // One remaining tower keeps the chunk held, so holds are counted per tower and not per
        // chunk.
        assertTrue(level().m_8902_().contains(chunk));
        level().m_46597_(pos.m_7494_(), Blocks.f_50069_.m_49966_());
        assertFalse(level().m_8902_().contains(chunk));
    }

    @Test
    void fluidTowersSetFromTheirScreenShareOneChannelsFluidWithTheTanksBesideThem() {
        BlockPos input = row(CELPBlock.FLUID_DIMENSION_SPACE_TOWER, CELPBlock.BASIC_PUMP);
        level().m_46597_(east(input, 1).m_7495_(), Blocks.f_49990_.m_49966_());
        // The output tower is placed far from the input, at z = 40, so the two can only share
        // fluid through their channel.
        BlockPos output = new BlockPos(input.m_123341_() + 5, 64, 40);
        level().m_46597_(output, CELPBlock.FLUID_DIMENSION_SPACE_TOWER.get().m_49966_());
        use(input);
        FluidDimensionSpaceTowerScreen inputScreen = assertInstanceOf(FluidDimensionSpaceTowerScreen.class, CLIENT.f_91080_);
        ((EditBox) inputScreen.widgets.get(0)).m_94144_("42");
        ((Button) inputScreen.widgets.get(1)).m_5691_();

        // The player is moved next to the output tower so that `use` reaches it.
        CLIENT.getConnection().m_6034_(output.m_123341_(), 66, output.m_123343_());
        use(output);
        FluidDimensionSpaceTowerScreen screen = assertInstanceOf(FluidDimensionSpaceTowerScreen.class, CLIENT.f_91080_);
        ((EditBox) screen.widgets.get(0)).m_94144_("42");
        ((Button) screen.widgets.get(1)).m_5691_();
        ((Button) screen.widgets.get(2)).m_5691_();
        // The generator comes after the tower's first tick: the neighbour change links its tank.
        level().m_46597_(east(output, 1), CELPBlock.BASIC_LATEX_FLUID_GENERATOR.get().m_49966_());
        // Six ticks let the pump fill the input tower, the channel carry the fluid, and the output
        // tower fill the generator beside it.
        tick(6);
        assertTrue(tank(east(output, 1)).getFluidInTank(0).getAmount() > 0);

        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // Both towers hold a chunk, so the count reads 2, and each tower sees the other one as its
        // single peer.
        assertTrue(graphics.texts.containsAll(List.of("Active", "Loaded chunks: 2", "Peers: 1")), graphics.texts.toString());
        // The button at index 1 is skipped. The other widgets read as the channel box, mode,
        // enabled state and redstone mode, in that order.
        assertEquals(List.of("42", "Mode: Output", "Enabled", "Redstone: Ignored"),
                screen.widgets.stream().filter(widget -> widget != screen.widgets.get(1))
                        .map(widget -> widget instanceof EditBox box ? box.m_94155_() : widget.m_6035_().getString()).toList());

        ((Button) screen.widgets.get(3)).m_5691_();
        ((Button) screen.widgets.get(4)).m_5691_();
        FluidDimensionSpaceTowerBlockEntity tower = entity(output);
        // Widget 3 toggles enabled state and widget 4 moves the redstone mode from Ignored to
        // HIGH, both on the server entity at once.
        assertFalse(tower.isEnabled());
        assertSame(RedstoneMode.HIGH, tower.getRedstoneMode());
        tick(1);
        graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        // A paused tower stops holding its chunk, so only the input tower's chunk is still
        // counted.
        assertTrue(graphics.texts.containsAll(List.of("Paused", "Loaded chunks: 1")), graphics.texts.toString());
    }

    @Test
    void aChannelsFluidIsSavedAndLoadedWithTheServersDataAndFillsAnOutputTowersTank() {
        BlockPos input = row(CELPBlock.FLUID_DIMENSION_SPACE_TOWER, CELPBlock.BASIC_PUMP);
        level().m_46597_(east(input, 1).m_7495_(), Blocks.f_49990_.m_49966_());
        FluidDimensionSpaceTowerBlockEntity tower = entity(input);
        // Channel 314 is shared with the output tower set up later in this test.
        tower.setChannel(314);
        tick(6);
        // The tower is disabled so that its amount stays fixed while the store is saved and
        // loaded.
        tower.toggleEnabled();
        FluidStack drawn = tower.getFluid().copy();
        assertTrue(drawn.getAmount() > 0 && drawn.getFluid() == Fluids.f_76193_);

        // The channel stores are written to a tag and read back into a new store under the same
        // name, as if the server's data had been saved and loaded again.
        CompoundTag saved = Stores.get(level()).m_7176_(new CompoundTag());
        level().m_8895_().m_164855_("changed_extra_fluid_tower_stores", Stores.load(saved));
        // After the reload, the tower's fluid has the same type and amount, so the tower reads
        // from the reloaded store.
        assertEquals(List.of(Fluids.f_76193_, drawn.getAmount()), List.of(tower.getFluid().getFluid(), tower.getFluid().getAmount()));

        BlockPos output = row(CELPBlock.FLUID_DIMENSION_SPACE_TOWER, CELPBlock.BASIC_LATEX_FLUID_GENERATOR);
        FluidDimensionSpaceTowerBlockEntity outputTower = entity(output);
        outputTower.setChannel(314);
        // `cycleMode` turns this second tower into an output on the same channel.
        outputTower.cycleMode();
        tick(1);
        assertTrue(tank(east(output, 1)).getFluidInTank(0).getAmount() > 0);
        // The output draws from the shared channel, so the input tower's fluid goes below what was
        // saved.
        assertTrue(tower.getFluid().getAmount() < drawn.getAmount());
    }

    @Test
    void theTowerPacketIsRefusedForAnotherPositionAFarOrClosedMenuAnUnloadedPlaceAndAChannelOutOfRange() {
        BlockPos pos = row(CELPBlock.FLUID_DIMENSION_SPACE_TOWER);
        FluidDimensionSpaceTowerBlockEntity tower = entity(pos);
        use(pos);
        // Each packet carries a position, an action and a value. Neither the wrong position, the
        // channel 10000 nor action 2 changes the channel or the enabled state.
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(east(pos, 1), 0, 7));
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(pos, 0, 10000));
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(pos, 2, 0));
        assertEquals(List.of(0, true), List.of(tower.getChannel(), tower.isEnabled()));
        // 9999 is accepted, so 10000 is the first channel that is out of range.
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(pos, 0, 9999));
        assertEquals(9999, tower.getChannel());

        // The player is moved 9 blocks away. The first toggle is refused for distance, the tick
        // closes the menu, and the second toggle is refused with no menu open.
        CLIENT.getConnection().m_6034_(pos.m_123341_() + 9, pos.m_123342_(), pos.m_123343_());
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(pos, 1, 0));
        tick(1);
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(pos, 1, 0));
        assertTrue(tower.isEnabled());

        // A tower at height 400 is the test's unloaded place, and the packet leaves its channel at
        // 0.
        BlockPos high = new BlockPos(pos.m_123341_(), 400, pos.m_123343_());
        level().m_46597_(high, CELPBlock.FLUID_DIMENSION_SPACE_TOWER.get().m_49966_());
        CLIENT.getConnection().m_6034_(high.m_123341_() + 1, 400, high.m_123343_());
        use(high);
        CENetwork.sendToServer(new FluidDimensionTowerConfigPacket(high, 0, 7));
        assertEquals(0, ((FluidDimensionSpaceTowerBlockEntity) entity(high)).getChannel());
    }
}
