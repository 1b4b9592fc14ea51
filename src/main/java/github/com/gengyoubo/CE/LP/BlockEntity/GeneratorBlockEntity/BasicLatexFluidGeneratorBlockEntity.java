/*
 * Generator that burns fluid from its tank into LP and pushes that LP to neighbouring
 * ILatexEnergyHandler entities. Each tick it first generates, if the redstone mode allows the
 * current signal, the tank holds at least FLUID_PER_TICK and there is room for LP_PER_TICK. It
 * then offers up to OUTPUT_PER_TICK to each of the six neighbours in turn. It refuses LP from
 * outside, and it saves its redstone mode on top of the base energy and tank.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.GeneratorBlockEntity;

import github.com.gengyoubo.CE.LP.BlockEntity.BaseEnergyBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.RedstoneMode;
import github.com.gengyoubo.CE.LP.ILatexEnergyHandler;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * Burns the fluid in its tank into LP while its redstone mode allows, and hands the LP on to the
 * neighbours that take it. It takes no LP itself.
 */
public class BasicLatexFluidGeneratorBlockEntity extends BaseEnergyBlockEntity {
    /**
     * The LP store bound passed to the base class.
     */
    public static final int CAPACITY = 10000;
    public static final int TANK_CAPACITY = 4000;
    public static final int FLUID_PER_TICK = 1;
    public static final int LP_PER_TICK = 20;
    public static final int OUTPUT_PER_TICK = 100;

    private final FluidTank tank = new FluidTank(TANK_CAPACITY);
    private final LazyOptional<IFluidHandler> fluidHandler = LazyOptional.of(() -> tank);
    private RedstoneMode redstoneMode = RedstoneMode.IGNORED;

    public BasicLatexFluidGeneratorBlockEntity(BlockPos pos, BlockState state) {
        super(CELPBlockEntity.BASIC_LATEX_FLUID_GENERATOR.get(), pos, state, CAPACITY);
    }

    public void tick() {
        // Room is checked for the whole 20 LP, so with 9990 of 10000 stored no fluid is burned
        // that tick.
        if (redstoneMode.allows(f_58857_.m_276867_(f_58858_)) && tank.getFluidAmount() >= FLUID_PER_TICK
                && getMaxEnergyStored() - energy >= LP_PER_TICK) {
            // One unit of fluid gives 20 LP, so a full 4000 tank gives 80000 LP over 4000 ticks.
            tank.drain(FLUID_PER_TICK, IFluidHandler.FluidAction.EXECUTE);
            energy += LP_PER_TICK;
        }
        for (Direction side : Direction.values()) {
            if (energy > 0 && f_58857_.m_7702_(f_58858_.m_121945_(side)) instanceof ILatexEnergyHandler target) {
                // Each neighbour is told the side it is reached from and returns what it took.
                // With 250 stored and three neighbours that take everything, they get 100, 100 and
                // 50, leaving 0.
                energy -= target.receiveEnergy(Math.min(energy, OUTPUT_PER_TICK), side.m_122424_());
            }
        }
    }

    @Override
    public int receiveEnergy(int maxReceive, Direction facing) {
        // Refusing here also stops a neighbouring generator's output from filling this one.
        return 0;
    }

    public RedstoneMode getRedstoneMode() {
        return redstoneMode;
    }

    public void cycleRedstoneMode() {
        redstoneMode = redstoneMode.next();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("RedstoneMode", redstoneMode.ordinal());
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The saved ordinal indexes RedstoneMode.values(), so the enum's constants must keep their
        // order.
        redstoneMode = RedstoneMode.values()[tag.m_128451_("RedstoneMode")];
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        // Only the fluid capability is added here; the same tank is what the base class saves
        // under Tank.
        return capability == ForgeCapabilities.FLUID_HANDLER ? fluidHandler.cast() : super.getCapability(capability, side);
    }
}
