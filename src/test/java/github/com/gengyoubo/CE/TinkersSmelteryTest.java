package github.com.gengyoubo.CE;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import github.com.gengyoubo.CE.compat.tinkers.smeltery.LatexSmelteryCompat;
import github.com.gengyoubo.CE.compat.tinkers.smeltery.MoltenLatexFluids;
import net.ltxprogrammer.changed.init.ChangedEntities;
import net.ltxprogrammer.changed.init.ChangedItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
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

/** The Tinkers part (its checks run in TwilightFinalBossTest's run of the checks runner). */
@ExtendWith(TestServer.class)
class TinkersSmelteryTest {
    private static BlockState block(String id) {
        return ForgeRegistries.BLOCKS.getValue(ResourceLocation.parse("tconstruct:" + id)).m_49966_();
    }

    /** A smeltery with a dynamic core burns molten latex as the server ticks; once the core is gone, no more. */
    @Test
    void dynamicCoreLetsMoltenLatexFuelTheSmeltery() {
        ServerLevel level = TestServer.level();
        BlockPos min = TestServer.freshPos();
        BlockPos core = min.m_7918_(0, 1, 1);
        for (BlockPos pos : BlockPos.m_121940_(min, min.m_7918_(2, 1, 2)))
            level.m_46597_(pos, block("seared_bricks"));
        level.m_46597_(min.m_7918_(1, 1, 1), Blocks.f_50016_.m_49966_());
        level.m_46597_(core, LatexSmelteryCompat.DYNAMIC_CORE.get().m_49966_());
        level.m_46597_(min.m_7918_(2, 1, 1), block("seared_fuel_tank"));
        FluidTank tank = ((TankBlockEntity) level.m_7702_(min.m_7918_(2, 1, 1))).getTank();
        tank.fill(new FluidStack(MoltenLatexFluids.DARK.source.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
        level.m_46597_(min.m_7918_(1, 1, 0), block("smeltery_controller").m_61124_(ControllerBlock.FACING, Direction.NORTH));
        var smeltery = (HeatingStructureBlockEntity) level.m_7702_(min.m_7918_(1, 1, 0));
        TestServer.SERVER.tick();
        smeltery.getMeltingInventory().setStackInSlot(0, new ItemStack(ChangedItems.DARK_LATEX_GOO.get()));
        TestServer.SERVER.tick();
        assertEquals(950, tank.getFluidAmount());
        level.m_46597_(core, block("seared_bricks"));
        TestServer.SERVER.tick();
        assertFalse(smeltery.getFuelModule().hasFuel());
        assertEquals(950, tank.getFluidAmount());
    }

    /** Dark and white latex creatures melt into 250 mB of their own molten latex. */
    @Test
    void latexCreaturesMeltIntoTheirMoltenLatex() {
        ServerLevel level = TestServer.level();
        var dark = ChangedEntities.DARK_LATEX_WOLF_MALE.get();
        var white = ChangedEntities.PURE_WHITE_LATEX_WOLF.get();
        FluidStack fromDark = EntityMeltingRecipeCache.findRecipe(level.m_7465_(), dark).getOutput(dark.m_20615_(level));
        FluidStack fromWhite = EntityMeltingRecipeCache.findRecipe(level.m_7465_(), white).getOutput(white.m_20615_(level));
        assertEquals(List.of(MoltenLatexFluids.DARK.source.get(), MoltenLatexFluids.WHITE.source.get(), 250),
                List.of(fromDark.getFluid(), fromWhite.getFluid(), fromWhite.getAmount()));
    }
}
