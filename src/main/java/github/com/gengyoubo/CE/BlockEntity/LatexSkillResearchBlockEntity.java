/*
 * Binds the latex skill research table's block entity to the type registered in CEBlockEntity; it
 * keeps no state of its own and takes only its position and state.
 */
package github.com.gengyoubo.CE.BlockEntity;

import github.com.gengyoubo.CE.init.CEBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The latex skill research table's block entity, the station of its menu.
 */
public class LatexSkillResearchBlockEntity extends BlockEntity {
    public LatexSkillResearchBlockEntity(BlockPos pos, BlockState state) {
        super(CEBlockEntity.LATEX_SKILL_RESEARCH_TABLE.get(), pos, state);
    }
}
