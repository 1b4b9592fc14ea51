/*
 * Holds the two checks the latex smeltery needs: which fluids count as latex, and whether a formed
 * heating structure contains a dynamic core.
 */
package github.com.gengyoubo.CE.compat.tinkers.smeltery;

import net.ltxprogrammer.changed.init.ChangedFluids;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.Fluid;

import slimeknights.tconstruct.smeltery.block.entity.controller.HeatingStructureBlockEntity;

/**
 * When molten latex may fuel a smeltery or foundry: its structure is formed and a dynamic core stands in it.
 */
public final class LatexSmelteryRules {
    private LatexSmelteryRules() {
    }

    /**
     * Both the mod's molten latex sources and Changed's own dark and white latex count, but the
     * flowing variants do not.
     */
    public static boolean isLatex(Fluid fluid) {
        return fluid == MoltenLatexFluids.DARK.source.get() || fluid == MoltenLatexFluids.WHITE.source.get()
                || fluid == ChangedFluids.DARK_LATEX.get() || fluid == ChangedFluids.WHITE_LATEX.get();
    }

    /**
     * Walks every position in the structure's inclusive bounding box and stops at the first
     * dynamic core. A 5×5×5 box checks at most 125 positions. An unformed structure (null) is
     * never ready.
     */
    public static boolean dynamicCoreReady(HeatingStructureBlockEntity controller) {
        var structure = controller.getStructure();
        if (structure != null) {
            for (BlockPos pos : BlockPos.m_121940_(structure.minPos(), structure.maxPos())) {
                if (controller.m_58904_().m_8055_(pos).m_60713_(LatexSmelteryCompat.DYNAMIC_CORE.get()))
                    return true;
            }
        }
        return false;
    }
}
