/*
 * Block entity for the basic item pipe. It only binds the registered basic item pipe type to
 * ItemPipeBlockEntity's behaviour.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.I;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BasicItemPipeBlockEntity extends ItemPipeBlockEntity {
    public BasicItemPipeBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_ITEM_PIPE_BLOCK_ENTITY.get(),pos,state);
    }
}
