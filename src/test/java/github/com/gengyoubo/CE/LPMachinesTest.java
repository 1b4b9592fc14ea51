/*
 * Drives the LP machines end to end on the shared TestServer: each test places a machine at a
 * fresh position, feeds it LP, items or fluid through its capabilities, opens its menu as the
 * client's player and advances whole game ticks. It then checks synced menu values, drawn screen
 * text, outputs and saved data. Tick counting matters: use() already runs one tick, so a following
 * tick(n) brings the total to n + 1, and the expected progress and LP figures are computed from
 * that total. Recipe tests also read JEI's copies of the synced recipes and call the recipe parser
 * directly.
 */
package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import github.com.gengyoubo.CE.JEI.AlloyFurnaceCategory;
import github.com.gengyoubo.CE.LP.BlockEntity.GeneratorBlockEntity.BasicLatexFluidGeneratorBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicAlloyFurnaceBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.BasicLatexPurifierBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.ElectricFurnaceBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.InfuserPowerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.IngotFillerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.LatexCreativeExtranalbodyCraftTableBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.LatexEnergyConverterBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity.OrangeProducerBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.RedstoneMode;
import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.init.CELPBlock;
import github.com.gengyoubo.CE.LP.init.CELPItem;
import github.com.gengyoubo.CE.LP.network.CENetwork;
import github.com.gengyoubo.CE.LP.network.packet.CycleGeneratorRedstoneModePacket;
import github.com.gengyoubo.CE.LP.recipe.AlloyFurnaceRecipe;
import github.com.gengyoubo.CE.LP.recipe.CELPRecipes;
import github.com.gengyoubo.CE.LP.world.Menu.BasicAlloyFurnaceMenu;
import github.com.gengyoubo.CE.LP.world.Menu.BasicLatexPurifierMenu;
import github.com.gengyoubo.CE.LP.world.Menu.ElectricFurnaceMenu;
import github.com.gengyoubo.CE.LP.world.Menu.IngotFillerMenu;
import github.com.gengyoubo.CE.LP.world.Menu.LatexCreativeExtranalbodyCraftTableMenu;
import github.com.gengyoubo.CE.LP.world.Menu.BasicGeneratorBlockEntityMenu;
import github.com.gengyoubo.CE.LP.world.Menu.MachineStatusMenu;
import github.com.gengyoubo.CE.LP.world.Screen.BasicGeneratorBlockEntityScreen;
import github.com.gengyoubo.CE.LP.world.Screen.MachineStatusScreen;
import mezz.jei.JustEnoughItems;
import mezz.jei.api.recipe.RecipeIngredientRole;
import net.ltxprogrammer.changed.block.Infuser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

@ExtendWith(TestServer.class)
class LPMachinesTest {
    private static final Minecraft CLIENT = TestServer.CLIENT;

    private static ServerLevel level() {
        return TestServer.level();
    }

    /** Places the block at a fresh position, with the client's player two blocks away. */
    private static BlockPos place(RegistryObject<Block> block) {
        BlockPos pos = TestServer.freshPos();
        level().m_46597_(pos, block.get().m_49966_());
        // Standing two blocks east keeps the player close enough for an opened menu to stay open;
        // the walk-away test moves the player to nine blocks and the menu closes.
        CLIENT.getConnection().m_6034_(pos.m_123341_() + 2, pos.m_123342_(), pos.m_123343_());
        return pos;
    }

    @SuppressWarnings("unchecked")
    private static <T> T entity(BlockPos pos) {
        // The cast is unchecked, so a wrong T fails only as a ClassCastException where the caller
        // assigns the result.
        return (T) level().m_7702_(pos);
    }

    /** The client's player uses the block; then one tick brings the menu's values to the client. */
    @SuppressWarnings("unchecked")
    private static <M> M use(BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        // The block's own use handler runs with the server player and a null hit result, as if the
        // player had clicked it.
        state.m_60734_().m_6227_(state, level(), pos, CLIENT.getConnection(), InteractionHand.MAIN_HAND, null);
        tick(1);
        // The menu returned is the client's copy, so its values are the synced ones rather than
        // the block entity's own.
        return (M) CLIENT.f_91074_.f_36096_;
    }

    private static IItemHandler items(BlockPos pos) {
        // Null when the entity offers no item handler.
        return level().m_7702_(pos).getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null);
    }

    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Each client tick also advances the machines, so the tests count these steps to
            // predict progress and LP.
            CLIENT.tick();
        }
    }

    private static List<Integer> values(MachineStatusMenu menu, int... indexes) {
        // Reads the menu's data slots in the order given, so the expected list must follow the
        // same index order.
        return java.util.Arrays.stream(indexes).mapToObj(menu::getValue).toList();
    }

    @Test
    void eachConverterTurnsLpIntoItsOwnColourAndItsUseShowsBothStores() {
        BlockPos white = place(CELPBlock.WHITE_LATEX_POWER_CONVERTER);
        LatexEnergyConverterBlockEntity converter = entity(white);
        converter.receiveEnergy(70000, null);
        MachineStatusMenu menu = use(white);

        // Values above a short cross as two halves: 69900 LP after one tick of 100 converted.
        assertEquals(List.of(69900, 100000, 100, 100000, 2), values(menu, 0, 1, 2, 3, 9));
        MachineStatusScreen screen = assertInstanceOf(MachineStatusScreen.class, CLIENT.f_91080_);
        GuiGraphics graphics = new GuiGraphics();
        // The mouse is placed inside the 176 by 186 panel centred on a 320 by 240 screen: x = 72 +
        // 10 = 82, y = 27 + 50 = 77; the drawn texts must then include the title and the output
        // store of 100 / 100000 WLP.
        screen.m_88315_(graphics, (320 - 176) / 2 + 10, (240 - 186) / 2 + 50, 0);
        assertTrue(graphics.texts.containsAll(List.of("White Latex Power Converter", "100 / 100000 WLP")), graphics.texts.toString());

        BlockPos dark = place(CELPBlock.DARK_LATEX_POWER_CONVERTER);
        LatexEnergyConverterBlockEntity darkConverter = entity(dark);
        darkConverter.receiveEnergy(150, null);
        menu = use(dark);
        // With this extra tick the dark converter has run twice, 100 LP and then the remaining 50,
        // so its input reads 0 and its output 150.
        tick(1);
        assertSame(LatexEnergyType.DLP, darkConverter.getOutputType());
        // Index 9 reads 3 for the dark converter, against 2 for the white one.
        assertEquals(List.of(0, 150, 3), values(menu, 0, 2, 9));
    }

    @Test
    void theProducerGrowsAnOrangeInItsTakeOnlySlotAndDropsItWhenReplaced() {
        BlockPos pos = place(CELPBlock.ORANGE_PRODUCER);
        OrangeProducerBlockEntity producer = entity(pos);
        // Two hundred ticks' worth plus 5, so exactly one orange can be paid for and 5 LP stay
        // behind.
        producer.receiveEnergy(OrangeProducerBlockEntity.LP_PER_TICK * 200 + 5, null);
        MachineStatusMenu menu = use(pos);
        // use's tick plus 198 makes 199 ticks, one short of the 200 that index 8 reports, so the
        // slot is still empty.
        tick(198);
        assertEquals(List.of(199, 200, 4), values(menu, 7, 8, 9));
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());

        tick(2);
        // The orange came at 200; with 5 LP left, less than a tick takes, the producer waits.
        assertEquals(List.of(5, 0), values(menu, 0, 7));
        assertSame(CELPItem.ORANGE.get(), menu.f_38839_.get(0).m_7993_().m_41720_());
        // The output slot refuses items put into it, so the player can only take from it.
        assertFalse(menu.f_38839_.get(0).m_5857_(new ItemStack(Items.DIAMOND)));

        // Replacing the block must drop the slot's contents as exactly one item entity.
        List<Entity> dropped = TestServer.spawnedBy(() -> level().m_46597_(pos, Blocks.f_50069_.m_49966_()));
        assertEquals(1, dropped.size());
        assertSame(CELPItem.ORANGE.get(), ((ItemEntity) dropped.get(0)).m_32055_().m_41720_());
        // The entity is gone, so the menu closes on both sides.
        tick(1);
        // Nulls on the server player, the client player and the screen show the close reached both
        // sides.
        assertNull(CLIENT.getConnection().f_36096_);
        assertNull(CLIENT.f_91074_.f_36096_);
        assertNull(CLIENT.f_91080_);
    }

    @Test
    void machinesSavedAndLoadedIntoNewEntitiesKeepTheirItemsLpProgressAndRedstoneMode() {
        BlockPos pos = place(CELPBlock.ELECTRIC_FURNACE);
        ElectricFurnaceBlockEntity furnace = entity(pos);
        furnace.receiveEnergy(2000, null);
        items(pos).insertItem(0, new ItemStack(Items.DIAMOND_ORE, 2), false);
        // Three ticks at 10 LP each leave 1970 LP and progress 3, with both ores still in slot 0
        // because none has finished.
        tick(3);
        furnace = new ElectricFurnaceBlockEntity(pos, furnace.m_58900_());
        // A new entity for the same position and state loads the tag saved from the live one, so
        // every asserted value must survive that round trip.
        furnace.m_142466_(level().m_7702_(pos).m_187480_());
        assertEquals(List.of(1970, 3, 2), List.of(furnace.getEnergyStored(), furnace.getProgress(),
                furnace.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(null).getStackInSlot(0).m_41613_()));

        pos = place(CELPBlock.BASIC_LATEX_FLUID_GENERATOR);
        BasicLatexFluidGeneratorBlockEntity generator = entity(pos);
        // One cycle turns the mode to HIGH, which the reloaded entity must still report.
        generator.cycleRedstoneMode();
        generator = new BasicLatexFluidGeneratorBlockEntity(pos, generator.m_58900_());
        generator.m_142466_(level().m_7702_(pos).m_187480_());
        assertSame(RedstoneMode.HIGH, generator.getRedstoneMode());
    }

    @Test
    void aBrokenMachineDropsItsItem() {
        BlockPos pos = place(CELPBlock.BASIC_PUMP);
        // The player breaking the pump must spawn exactly the pump's own item.
        List<Entity> drops = TestServer.spawnedBy(() -> CLIENT.getConnection().f_8941_.m_9280_(pos));
        assertEquals(List.of(CELPItem.BASIC_PUMP.get()), drops.stream().map(drop -> ((ItemEntity) drop).m_32055_().m_41720_()).toList());
    }

    @Test
    void thePumpDrawsWaterAndTheGeneratorBurnsFluidForItsNeighbourAsItsRedstoneButtonAllows() {
        BlockPos pump = place(CELPBlock.BASIC_PUMP);
        level().m_46597_(pump.m_7495_(), Blocks.f_49990_.m_49966_());
        MachineStatusMenu menu = use(pump);
        // use's tick plus two more gives three ticks, after which the menu reads 30 at index 4 and
        // 4000 at index 5.
        tick(2);
        assertEquals(List.of(0, 30, 4000), values(menu, 9, 4, 5));
        assertSame(Fluids.f_76193_, menu.getFluid().getFluid());

        BlockPos pos = place(CELPBlock.BASIC_LATEX_FLUID_GENERATOR);
        BlockPos east = pos.m_121945_(Direction.EAST);
        level().m_46597_(east, CELPBlock.WHITE_LATEX_POWER_CONVERTER.get().m_49966_());
        BasicLatexFluidGeneratorBlockEntity generator = entity(pos);
        IFluidHandler tank = generator.getCapability(ForgeCapabilities.FLUID_HANDLER).orElse(null);
        tank.fill(new FluidStack(Fluids.f_76193_, 100), IFluidHandler.FluidAction.EXECUTE);
        menu = use(pos);
        // Five ticks burn 1 mB each, leaving 95; the 100 LP they made went east to the converter,
        // which may already have turned some into output, so both of its stores are added.
        tick(4);
        LatexEnergyConverterBlockEntity converter = entity(east);
        assertEquals(List.of(1, 95, 0), values(menu, 9, 4, 10));
        assertEquals(100, converter.getEnergyStored() + converter.getOutputStored());

        Button redstone = (Button) CLIENT.f_91080_.widgets.get(0);
        assertTrue(redstone.f_93624_);
        // Pressing the button switches to HIGH, and with no signal yet the five ticks burn
        // nothing, so the tank stays at 95.
        redstone.m_5691_();
        tick(5);
        assertSame(RedstoneMode.HIGH, generator.getRedstoneMode());
        assertEquals("Redstone: High", redstone.m_6035_().getString());
        assertEquals(95, tank.getFluidInTank(0).getAmount());
        // Once a block is placed on the west side, a single tick burns 1 mB again, so HIGH lets
        // the generator run while that neighbour is there.
        level().m_46597_(pos.m_121945_(Direction.WEST), Blocks.f_50330_.m_49966_());
        tick(1);
        assertEquals(94, tank.getFluidInTank(0).getAmount());
    }

    @Test
    void theGeneratorScreenCyclesTheRedstoneModeByPacketOnlyForTheMenuItHasOpen() {
        BlockPos pos = place(CELPBlock.BASIC_LATEX_FLUID_GENERATOR);
        BasicLatexFluidGeneratorBlockEntity generator = entity(pos);
        NetworkHooks.openScreen(CLIENT.getConnection(), new SimpleMenuProvider(
                (id, inventory, player) -> new BasicGeneratorBlockEntityMenu(id, inventory, pos), Component.m_237119_()), pos);
        BasicGeneratorBlockEntityScreen screen = assertInstanceOf(BasicGeneratorBlockEntityScreen.class, CLIENT.f_91080_);
        Button redstone = (Button) screen.widgets.get(0);
        redstone.m_5691_();
        tick(1);
        assertSame(RedstoneMode.HIGH, generator.getRedstoneMode());
        assertEquals("Redstone: High", redstone.m_6035_().getString());

        // A packet naming the block above, which is not the open menu's position, leaves the mode
        // alone.
        CENetwork.sendToServer(new CycleGeneratorRedstoneModePacket(pos.m_121945_(Direction.UP)));
        // After this call the client has no screen open, so the next packet, although it names
        // pos, finds no matching menu and the mode stays HIGH.
        CLIENT.f_91074_.m_6915_();
        CENetwork.sendToServer(new CycleGeneratorRedstoneModePacket(pos));
        assertSame(RedstoneMode.HIGH, generator.getRedstoneMode());
        assertNull(CLIENT.f_91080_);
    }

    @Test
    void theStatusMenuRoutesShiftClicksAndClosesOnBothSidesOnceThePlayerWalksAway() {
        BlockPos pos = place(CELPBlock.ORANGE_PRODUCER);
        OrangeProducerBlockEntity producer = entity(pos);
        ((ItemStackHandler) items(pos)).setStackInSlot(0, new ItemStack(CELPItem.ORANGE.get(), 3));
        // The server side's copy of this menu is the one the shift-clicks below act on.
        LPMachinesTest.<MachineStatusMenu>use(pos);
        ServerPlayer player = CLIENT.getConnection();
        MachineStatusMenu menu = (MachineStatusMenu) player.f_36096_;
        Inventory inventory = player.m_150109_();
        // The whole inventory is emptied so where each move lands is predictable.
        for (int slot = 0; slot < inventory.m_6643_(); slot++) {
            inventory.m_6836_(slot, ItemStack.f_41583_);
        }
        // Inventory slot 9 is the first main-inventory slot, the one menu slot 1 shows.
        inventory.m_6836_(9, new ItemStack(Items.DIAMOND, 5));

        // Machine slot to the end of the hotbar, main inventory to the hotbar, hotbar back to the main inventory.
        menu.m_7648_(player, 0);
        // Menu slot 0 is the machine, 1 to 27 show inventory 9 to 35 and 28 to 36 show the hotbar,
        // inventory 0 to 8.
        assertEquals(3, inventory.m_8020_(8).m_41613_());
        menu.m_7648_(player, 1);
        assertSame(Items.DIAMOND, inventory.m_8020_(0).m_41720_());
        // Menu slot 36 is hotbar slot 8; its oranges go to inventory 9, free since the diamonds
        // left it.
        menu.m_7648_(player, 1 + 27 + 8);
        assertSame(CELPItem.ORANGE.get(), inventory.m_8020_(9).m_41720_());
        assertTrue(menu.f_38839_.get(0).m_7993_().m_41619_());
        assertFalse(menu.m_6366_(player, 0));

        // Nine blocks east the player is out of range, so one tick closes the menu on both sides.
        player.m_6034_(pos.m_123341_() + 9, pos.m_123342_(), pos.m_123343_());
        tick(1);
        assertNull(player.f_36096_);
        assertNull(CLIENT.f_91074_.f_36096_);
    }

    @Test
    void theAlloyFurnaceAlloysItsInputsInEitherOrderOnLpAndItsScreenAndJeiShowTheSyncedRecipes() {
        BlockPos pos = place(CELPBlock.BASIC_ALLOY_FURNACE);
        BasicAlloyFurnaceBlockEntity furnace = entity(pos);
        furnace.receiveEnergy(20000, null);
        items(pos).insertItem(0, new ItemStack(Items.GOLD_INGOT), false);
        items(pos).insertItem(1, new ItemStack(Items.NETHERITE_SCRAP), false);
        // A simulated insert of a diamond comes back not empty: slot 0 refuses it while it took
        // the gold ingot.
        assertFalse(items(pos).insertItem(0, new ItemStack(Items.DIAMOND), true).m_41619_());
        BasicAlloyFurnaceMenu menu = use(pos);
        // 199 ticks at 400 LP/s, which is 20 LP a tick, use 3980 LP and leave 16020, the figure
        // the screen must draw.
        tick(198);
        // 400 LP/s over 199 of its 200 ticks.
        assertEquals(List.of(199, 200, 400, 20000 - 3980), List.of(menu.getProgress(), menu.getProcessTicks(), menu.getLpPerSecond(), menu.getEnergyStored()));
        GuiGraphics graphics = new GuiGraphics();
        // The mouse sits inside the 176 by 166 panel centred on 320 by 240: x = 82, y = 37 + 63 =
        // 100.
        CLIENT.f_91080_.m_88315_(graphics, (320 - 176) / 2 + 10, (240 - 166) / 2 + 63, 0);
        assertTrue(graphics.texts.containsAll(List.of("16020 / 20000 LP", "400 LP/s")), graphics.texts.toString());
        // The 200th tick finishes the alloy: 4000 LP spent in all, leaving 16000, both inputs
        // consumed and the ingot in slot 2.
        tick(1);
        assertSame(Items.NETHERITE_INGOT, items(pos).getStackInSlot(2).m_41720_());
        assertTrue(items(pos).getStackInSlot(0).m_41619_() && items(pos).getStackInSlot(1).m_41619_());
        assertEquals(16000, furnace.getEnergyStored());

        // JEI holds the recipes the client decoded from the server's bytes, laid out by the category.
        List<Object> recipes = JustEnoughItems.RECIPES.get(AlloyFurnaceCategory.TYPE);
        assertEquals(2, recipes.size());
        // The list holds decoded copies, so none of them is one of the recipe objects the server
        // level returns.
        assertFalse(level().m_7465_().m_44051_().contains(recipes.get(0)));
        assertSame(CELPItem.BASIC_ALLOY_FURNACE.get(), JustEnoughItems.CATALYSTS.get(AlloyFurnaceCategory.TYPE).get(0).m_41720_());
        graphics = new GuiGraphics();
        List<List<JustEnoughItems.Slot>> layouts = JustEnoughItems.show(AlloyFurnaceCategory.TYPE, graphics);
        // Slot 2 of the first layout is the output, and its stack must carry the same item as that
        // recipe's result.
        ItemStack result = (ItemStack) layouts.get(0).get(2).contents().get(0);
        assertEquals(RecipeIngredientRole.OUTPUT, layouts.get(0).get(2).role());
        assertSame(((AlloyFurnaceRecipe) recipes.get(0)).m_8043_(null).m_41720_(), result.m_41720_());
        // Times are ticks over 20: 200 ticks show as 10.0 s beside 400 LP/s, matching the furnace
        // run above, and 2.5 s is 50 ticks.
        assertTrue(graphics.texts.containsAll(List.of("Time: 2.5 s", "200 LP/s", "Time: 10.0 s", "400 LP/s")), graphics.texts.toString());
    }

    /** An alloy recipe added before /reload reaches the client's JEI. */
    @Test
    void aReloadSendsTheRecipesToTheClientAgain() throws Exception {
        Path added = Path.of("src/test/resources/testpack/data/changed_extra/recipes/reloaded.json");
        // The copied file adds a third alloy recipe; Files.copy throws if the target already
        // exists, so a file left behind by an aborted run stops this test.
        Files.copy(Path.of("src/main/resources/data/changed_extra/recipes/alloy_furnace/iron_ingot.json"), added);
        Runnable reload = () -> TestServer.SERVER.m_129892_().m_230957_(TestServer.SERVER.m_129893_(), "/reload");
        reload.run();
        // The file is removed before the check so the pack is back to two recipes on disk, and the
        // second reload returns the client's JEI to two for the other tests.
        Files.delete(added);
        assertEquals(3, JustEnoughItems.RECIPES.get(AlloyFurnaceCategory.TYPE).size());
        reload.run();
    }

    @Test
    void theAlloyRecipeParserRoundsTimeUpDefaultsItsLpAndRejectsBadRecipes() {
        RecipeSerializer<?> serializer = CELPRecipes.ALLOY_FURNACE_SERIALIZER.get();
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("changed_extra", "test");
        java.util.function.Function<String, JsonObject> json = extra -> JsonParser.parseString("{\"X\": {\"item\": \"minecraft:coal\"}, "
                + "\"Y\": {\"item\": \"minecraft:raw_iron\"}, \"result\": {\"item\": \"minecraft:iron_ingot\"}" + extra + "}").getAsJsonObject();
        // 1.23 s is 24.6 ticks, rounded up to 25, and with no lp_per_second the default rate is
        // used.
        AlloyFurnaceRecipe recipe = (AlloyFurnaceRecipe) serializer.m_6729_(id, json.apply(", \"time\": 1.23"));
        assertEquals(List.of(25, AlloyFurnaceRecipe.DEFAULT_LP_PER_SECOND), List.of(recipe.getProcessTicks(), recipe.getLpPerSecond()));
        // Rejected cases: no time at all, zero, negative, 2e8 seconds (4e9 ticks, past the int
        // range) and a negative LP rate.
        for (String bad : List.of("", ", \"time\": 0", ", \"time\": -1", ", \"time\": 2e8", ", \"time\": 1, \"lp_per_second\": -1")) {
            assertThrows(JsonSyntaxException.class, () -> serializer.m_6729_(id, json.apply(bad)), bad);
        }
        JsonObject oversized = json.apply(", \"time\": 1");
        // A result count of 65 is above the 64 a stack holds, and the parser must refuse it.
        oversized.getAsJsonObject("result").addProperty("count", 65);
        assertThrows(JsonSyntaxException.class, () -> serializer.m_6729_(id, oversized));
    }

    @Test
    void theToolDamagingRecipeGivesTheToolBackDamagedByOneUnlessItBreaks() {
        TransientCraftingContainer grid = new TransientCraftingContainer(null, 3, 3);
        ItemStack pickaxe = new ItemStack(Items.DIAMOND_PICKAXE);
        // Grid slots 2 and 5 are the top-right and middle-right cells of the 3 by 3 grid.
        grid.m_6836_(2, pickaxe);
        grid.m_6836_(5, new ItemStack(Items.STONE));
        CraftingRecipe recipe = level().m_7465_().m_44015_(RecipeType.f_44107_, grid, level()).orElseThrow();
        assertSame(Items.GRAVEL, recipe.m_5874_(grid, null).m_41720_());
        // The remainder list mirrors the grid, so index 2 holds the returned tool and index 5 the
        // spent stone.
        List<ItemStack> left = recipe.m_7457_(grid);
        // The returned pickaxe has damage 1 while the one in the grid stays at 0, so the remainder
        // is a separate stack.
        assertEquals(List.of(1, 0), List.of(left.get(2).m_41773_(), pickaxe.m_41773_()));
        assertTrue(left.get(5).m_41619_());
        pickaxe.m_41721_(pickaxe.m_41776_() - 1);
        // After the change just above, the remainder in slot 2 is empty: the tool does not come
        // back.
        assertTrue(recipe.m_7457_(grid).get(2).m_41619_());
    }

    @Test
    void theElectricFurnaceSmeltsOnLpAndEscapeClosesItsScreenOnBothSides() {
        BlockPos pos = place(CELPBlock.ELECTRIC_FURNACE);
        ElectricFurnaceBlockEntity furnace = entity(pos);
        furnace.receiveEnergy(2000, null);
        items(pos).insertItem(0, new ItemStack(Items.DIAMOND_ORE), false);
        ElectricFurnaceMenu menu = use(pos);
        tick(98);
        // use's tick plus 98 is 99 ticks at 10 LP each: progress 99 of 100 and 990 LP gone.
        assertEquals(List.of(99, 100, 2000 - 990), List.of(menu.getProgress(), menu.getMaxProgress(), menu.getEnergyStored()));
        tick(1);
        assertSame(Items.DIAMOND, items(pos).getStackInSlot(1).m_41720_());
        // 256 is GLFW's Escape key code; pressing it closes the screen and the server's menu at
        // once, with no tick needed.
        CLIENT.f_91080_.m_7933_(256, 0, 0);
        assertNull(CLIENT.getConnection().f_36096_);
        assertNull(CLIENT.f_91080_);
    }

    @Test
    void everyInfuserMakesAPoweredInfuserEntityThroughTheWovenMixin() {
        BlockPos pos = TestServer.freshPos();
        // A freshly constructed Infuser, not a registered block, still gets the power entity, so
        // the replacement reaches every Infuser instance.
        level().m_46597_(pos, new Infuser(BlockBehaviour.Properties.m_284310_()).m_49966_());
        assertInstanceOf(InfuserPowerBlockEntity.class, level().m_7702_(pos));
    }

    @Test
    void theIngotFillerFillsItsFluidByRecipeItsButtonEmptiesTheTankAndItsScreenNamesAFluidNoRecipeTakes() {
        BlockPos pos = place(CELPBlock.INGOT_FILLER);
        IngotFillerBlockEntity filler = entity(pos);
        filler.receiveEnergy(1000, null);
        IFluidHandler tank = filler.getCapability(ForgeCapabilities.FLUID_HANDLER).orElse(null);
        tank.fill(new FluidStack(Fluids.f_76195_, 300), IFluidHandler.FluidAction.EXECUTE);
        IngotFillerMenu menu = use(pos);
        // use's tick plus 19 make the 20 ticks of one fill: 144 of the 300 mB are used, leaving
        // 156, and 100 LP/s over one second takes 100 of the 1000 LP.
        tick(19);
        assertSame(Items.IRON_INGOT, items(pos).getStackInSlot(0).m_41720_());
        assertEquals(List.of(156, 100, 144, 20, 900),
                List.of(menu.getFluidAmount(), menu.getLpPerSecond(), menu.getFluidPerSecond(), menu.getProcessTicks(), menu.getEnergyStored()));
        assertEquals(1, CLIENT.f_91080_.widgets.size());

        ((Button) CLIENT.f_91080_.widgets.get(0)).m_5691_();
        // The button drains the tank at once, without a tick.
        assertEquals(0, tank.getFluidInTank(0).getAmount());
        tank.fill(new FluidStack(Fluids.f_76193_, 100), IFluidHandler.FluidAction.EXECUTE);
        menu = use(pos);
        // Water has no filling recipe, so its translation key is reported, and the screen now has
        // two widgets instead of one.
        assertEquals("block.minecraft.water", menu.getRecipeErrors());
        assertEquals(2, CLIENT.f_91080_.widgets.size());
    }

    @Test
    void thePurifierTurnsAnItemIntoItsRecipesFluidAndThatFluidIntoTheResult() {
        BlockPos pos = place(CELPBlock.BASIC_LATEX_PURIFIER);
        BasicLatexPurifierBlockEntity purifier = entity(pos);
        purifier.receiveEnergy(2000, null);
        items(pos).insertItem(0, new ItemStack(Items.STONE), false);
        BasicLatexPurifierMenu menu = use(pos);
        // Counting use's tick, after 100 ticks the tank holds 250 of water, the item stage is back
        // at 0 and the fluid stage is one tick in.
        tick(99);
        assertSame(Fluids.f_76193_, menu.getStoredFluid().getFluid());
        assertEquals(List.of(250, 0, 1), List.of(menu.getFluidAmount(), menu.getItemProgress(), menu.getFluidProgress()));
        // 99 more ticks finish the fluid stage: the tank is empty, gravel sits in slot 1 and 1000
        // of the 2000 LP are spent.
        tick(99);
        assertSame(Items.GRAVEL, items(pos).getStackInSlot(1).m_41720_());
        assertEquals(List.of(0, 1000), List.of(purifier.getFluid().getAmount(), purifier.getEnergyStored()));
    }

    @Test
    void theCraftTableCraftsItsGridOnLpAndKeepsWhatTheRecipeLeaves() {
        BlockPos pos = place(CELPBlock.LATEX_CREATIVE_EXTRANALBODY_CRAFT_TABLE);
        LatexCreativeExtranalbodyCraftTableBlockEntity table = entity(pos);
        table.receiveEnergy(1000, null);
        // Slots 1 and 4 form the same vertical pair as the tool recipe above, one column further
        // left, and slot 9 receives the result.
        items(pos).insertItem(1, new ItemStack(Items.DIAMOND_PICKAXE), false);
        items(pos).insertItem(4, new ItemStack(Items.STONE, 2), false);
        LatexCreativeExtranalbodyCraftTableMenu menu = use(pos);
        tick(99);
        assertSame(Items.GRAVEL, items(pos).getStackInSlot(9).m_41720_());
        // After 100 ticks the pickaxe stays in slot 1 with damage 1, one of the two stones is
        // used, and 500 LP are spent.
        assertEquals(List.of(1, 1, 500), List.of(items(pos).getStackInSlot(1).m_41773_(), items(pos).getStackInSlot(4).m_41613_(), menu.getEnergyStored()));
    }
}
