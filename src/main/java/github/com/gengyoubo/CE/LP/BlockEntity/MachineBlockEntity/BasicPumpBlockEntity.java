/*
 * Pump that uses no LP. Every tick it reads the fluid state directly below and, if that is a
 * source, adds RATE of that fluid to its tank. The block below is never changed, so one source
 * feeds the pump forever. The tank is exposed as the fluid capability and saved under Tank.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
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
    /**
     * Amount offered per tick; 10 a tick fills the 4000 tank in 400 ticks.
     */
    public static final int RATE = 10;

    private final FluidTank tank = new FluidTank(CAPACITY);
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);

    public BasicPumpBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_PUMP.get(), pos, state);
    }

    public void tick() {
        FluidState below = f_58857_.m_6425_(f_58858_.m_7495_());
        // Only a source qualifies; a flowing fluid below gives nothing.
        if (below.m_76170_()) {
            // fill takes only what fits and only a matching fluid. A full tank, or a different
            // fluid below, leaves the tank unchanged.
            tank.fill(new FluidStack(below.m_76152_(), RATE), IFluidHandler.FluidAction.EXECUTE);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // The pump keeps its own save logic because it does not extend BaseEnergyBlockEntity.
        tag.m_128365_("Tank", tank.writeToNBT(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        tank.readFromNBT(tag.m_128469_("Tank"));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return capability == ForgeCapabilities.FLUID_HANDLER ? fluidHandler.cast() : super.getCapability(capability, side);
    }
}
