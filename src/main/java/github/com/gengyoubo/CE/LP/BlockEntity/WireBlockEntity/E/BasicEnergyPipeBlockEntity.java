/*
 * Block entity for the basic energy pipe. It passes its registered type, plus WireType.BASIC's
 * capacity (1000) and maxTransfer (100), up to EnergyPipeBlockEntity.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.WireType;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BasicEnergyPipeBlockEntity extends EnergyPipeBlockEntity {
    public BasicEnergyPipeBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_ENERGY_PIPE_BLOCK_ENTITY.get(),pos, state,WireType.BASIC.capacity, WireType.BASIC.maxTransfer);
    }
}
