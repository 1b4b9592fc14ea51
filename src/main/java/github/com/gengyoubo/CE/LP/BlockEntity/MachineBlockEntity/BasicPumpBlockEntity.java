package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * A passive pump: with no power, it draws from the fluid source right below it into its tank.
 */
public class BasicPumpBlockEntity extends BlockEntity {
    public static final int CAPACITY = 4000;
    public static final int RATE = 10;

    private final FluidTank tank = new FluidTank(CAPACITY);
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);

    public BasicPumpBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_PUMP.get(), pos, state);
    }

    public void tick() {
        FluidState below = f_58857_.m_6425_(f_58858_.m_7495_());
        if (below.m_76170_()) {
            tank.fill(new FluidStack(below.m_76152_(), RATE), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.FLUID_HANDLER ? fluidHandler.cast() : super.getCapability(capability, side);
    }
}
