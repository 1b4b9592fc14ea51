/*
 * Adds nothing to the base LP store except its block entity type and a capacity of 20,000; with no
 * tick of its own, its stored LP changes only through what the base class offers.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.BlockEntity.BaseEnergyBlockEntity;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The block entity every Infuser gets through InfuserEnergyBlockMixin: an LP store that power
 * sources fill.
 */
public class InfuserPowerBlockEntity extends BaseEnergyBlockEntity {
    public static final int CAPACITY = 20000;

    public InfuserPowerBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.INFUSER_POWER.get(), pos, state, CAPACITY);
    }
}
