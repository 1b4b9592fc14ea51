/*
 * Checks the Tinkers' Construct smeltery compatibility in the running host. The tests cover the
 * latex fuel tank as item and block, a smeltery fuelled through the dynamic core, and latex
 * creatures melting into molten latex. They also read the results of the mod's own check runners,
 * which write PASS lines to text files in the working directory. block() looks up Tinkers blocks
 * by id, so structures can be built block by block at a fresh position.
 */
package github.com.gengyoubo.CE;

import static github.com.gengyoubo.CE.TestServer.level;
import static net.minecraftforge.fluids.capability.IFluidHandler.FluidAction.EXECUTE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import github.com.gengyoubo.CE.compat.Issue38Checks;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexFuelTankBlockEntity;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexFuelTankItem;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexSmelteryClientChecks;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexSmelteryCompat;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.MoltenLatexFluids;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import slimeknights.tconstruct.library.recipe.entitymelting.EntityMeltingRecipeCache;
import slimeknights.tconstruct.smeltery.block.controller.ControllerBlock;
import slimeknights.tconstruct.smeltery.block.entity.component.TankBlockEntity;
import slimeknights.tconstruct.smeltery.block.entity.controller.HeatingStructureBlockEntity;

@ExtendWith(TestServer.class)
class TinkersSmelteryTest {
    /**
     * 1000 mB of dark molten latex, used as the fuel in every test here.
     */
    private static final FluidStack DARK = new FluidStack(MoltenLatexFluids.DARK.source.get(), 1000);

    private static BlockState block(String id) {
        return ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse("tconstruct:" + id)).m_49966_();
    }

    /** The tank, placed or not, takes latex only; the item gives it to a tank item in a clicked slot, which places it; the client draws it. */
    @Test
    void latexFuelTank() throws Exception {
        var item = (LatexFuelTankItem) LatexSmelteryCompat.TANK_ITEM.get();
        var player = TestServer.player();
        ItemStack held = new ItemStack(item);
        FluidStack water = new FluidStack(Fluids.f_76193_, 1000);
        FluidTank tank = item.getTank(held);
        // Water is refused by the stack's tank and by the item's capability (0 and 0), while dark
        // latex fills all 1000.
        assertEquals(List.of(0, 0, 1000), List.of(tank.fill(water, EXECUTE),
                ((IFluidHandler) item.initCapabilities(held, null)).fill(water, EXECUTE), tank.fill(DARK, EXECUTE)));
        // setTank writes the filled tank back to held; without it, the fill would not reach the
        // stack.
        item.setTank(held, tank);
        Slot slot = new Slot(player.m_150109_(), 0, 0, 0);
        slot.m_5852_(new ItemStack(item));
        // m_142207_ with held on the slot holding an empty tank item must succeed. That use moves
        // the fluid across, which is why held reads 0 afterwards.
        assertTrue(item.m_142207_(held, slot, ClickAction.SECONDARY, player));
        BlockPos pos = TestServer.freshPos();
        player.m_21008_(InteractionHand.MAIN_HAND, slot.m_7993_());
        // The item is used on the UP face of pos, and the tank's block entity is then found at
        // pos.m_7494_().
        player.f_8941_.m_7179_(player, level(), slot.m_7993_(), InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, pos, false));
        tank = ((LatexFuelTankBlockEntity) level().m_7702_(pos.m_7494_())).getTank();
        // The placed tank keeps the 1000 mB of dark latex with a capacity of 8000, and held is
        // left empty.
        assertEquals(List.of(0, DARK.getFluid(), 1000, 8000),
                List.of(item.getTank(held).getFluidAmount(), tank.getFluid().getFluid(), tank.getFluidAmount(), tank.getTankCapacity(0)));
        // A tank set straight into the level, not placed from an item, refuses water as well.
        level().m_46597_(pos, LatexSmelteryCompat.TANK.get().m_49966_());
        assertEquals(0, ((LatexFuelTankBlockEntity) level().m_7702_(pos)).getTank().fill(water, EXECUTE));
        // One ClientTickEvent at END runs the client checks. The file they write must contain only
        // the single PASS line.
        LatexSmelteryClientChecks.tick(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals(List.of("PASS: Latex fuel tank is drawn by the tank renderer"), Files.readAllLines(Path.of("latex-tinkers-client-checks.txt")));
    }

    /** A smeltery with a dynamic core burns molten latex as the server ticks; once the core is gone, no more. */
    @Test
    void dynamicCoreAndMoltenLatexFuel() {
        // min is the corner of a 3 by 2 by 3 brick box. core and fuel sit in its upper layer on
        // opposite sides of the centre (1, 1, 1), which is cleared to air.
        BlockPos min = TestServer.freshPos(), core = min.m_7918_(0, 1, 1), fuel = min.m_7918_(2, 1, 1);
        for (BlockPos pos : BlockPos.m_121940_(min, min.m_7918_(2, 1, 2)))
            level().m_46597_(pos, block("seared_bricks"));
        level().m_46597_(min.m_7918_(1, 1, 1), Blocks.f_50016_.m_49966_());
        level().m_46597_(core, LatexSmelteryCompat.DYNAMIC_CORE.get().m_49966_());
        level().m_46597_(fuel, block("seared_fuel_tank"));
        FluidTank tank = ((TankBlockEntity) level().m_7702_(fuel)).getTank();
        tank.fill(DARK, EXECUTE);
        // The controller replaces the middle of the z = 0 wall and faces NORTH, toward lower z and
        // so out of the box.
        level().m_46597_(min.m_7918_(1, 1, 0), block("smeltery_controller").m_61124_(ControllerBlock.FACING, Direction.NORTH));
        var smeltery = (HeatingStructureBlockEntity) level().m_7702_(min.m_7918_(1, 1, 0));
        // One tick before the goo goes in lets the smeltery take in the structure it now has.
        TestServer.SERVER.tick();
        smeltery.getMeltingInventory().setStackInSlot(0, new ItemStack(ChangedItems.DARK_LATEX_GOO.get()));
        // One tick with goo to melt draws 50 mB from the fuel tank: 1000 - 50 = 950.
        TestServer.SERVER.tick();
        assertEquals(950, tank.getFluidAmount());
        // With the core replaced by a brick, the next tick leaves the fuel module with no fuel and
        // the tank unchanged at 950.
        level().m_46597_(core, block("seared_bricks"));
        TestServer.SERVER.tick();
        assertEquals(List.of(false, 950), List.of(smeltery.getFuelModule().hasFuel(), tank.getFluidAmount()));
    }

    /** Dark and white latex creatures melt into 250 mB of their own molten latex, through the woven mixin. */
    @Test
    void latexCreaturesMeltIntoTheirMoltenLatex() {
        var dark = ChangedEntities.DARK_LATEX_WOLF_MALE.get();
        var white = ChangedEntities.PURE_WHITE_LATEX_WOLF.get();
        // Each creature type's melting recipe is found through Tinkers' recipe cache, and its
        // output is taken for a new entity. The amount is checked only for the white one, at 250.
        FluidStack fromDark = EntityMeltingRecipeCache.findRecipe(level().m_7465_(), dark).getOutput(dark.m_20615_(level()));
        FluidStack fromWhite = EntityMeltingRecipeCache.findRecipe(level().m_7465_(), white).getOutput(white.m_20615_(level()));
        assertEquals(List.of(DARK.getFluid(), MoltenLatexFluids.WHITE.source.get(), 250),
                List.of(fromDark.getFluid(), fromWhite.getFluid(), fromWhite.getAmount()));
    }

    /** The smeltery checks in the checks runner (also latex creatures melting through the woven mixin). */
    @Test
    void everySmelteryCheckPasses() throws Exception {
        // started followed by one ServerTickEvent at END drive the check runner, which writes
        // issue38-checks.txt.
        Issue38Checks.started(new ServerStartedEvent(TestServer.SERVER));
        Issue38Checks.tick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, TestServer.SERVER));
        List<String> lines = Files.readAllLines(Path.of("issue38-checks.txt"));
        // The smeltery lines run from "PASS: Molten latex is a distinct fluid" to the end. If that
        // line is missing, indexOf gives -1 and subList throws.
        List<String> smeltery = lines.subList(lines.indexOf("PASS: Molten latex is a distinct fluid"), lines.size());
        assertEquals(36, smeltery.size());
        // All 36 lines must start with "PASS: ". Filtering first makes a failure list every line
        // that did not pass.
        assertEquals(List.of(), smeltery.stream().filter(line -> !line.startsWith("PASS: ")).toList());
    }
}
