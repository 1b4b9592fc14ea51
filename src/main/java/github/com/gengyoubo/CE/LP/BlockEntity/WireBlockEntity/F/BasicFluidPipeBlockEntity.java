/*
 * Block entity for the basic fluid pipe. It only binds the registered basic fluid pipe type to
 * FluidPipeBlockEntity's behaviour.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.F;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BasicFluidPipeBlockEntity extends FluidPipeBlockEntity {

    public BasicFluidPipeBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_FLUID_PIPE_BLOCK_ENTITY.get(),pos,state);
    }
}
