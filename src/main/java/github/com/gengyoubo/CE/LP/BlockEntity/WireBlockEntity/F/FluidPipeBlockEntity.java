/*
 * Moves fluid through one tank, face by face each tick. Neighbouring fluid pipes are pushed to and
 * never drawn from; other blocks with a fluid handler are drawn from through INPUT faces and
 * pushed to through giving faces. Every push first simulates a drain of up to the basic transfer,
 * offers that, then drains only what was accepted, so no fluid is lost in between.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.F;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.BasePipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.PipeConnectionMode;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.WireType;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fluids.capability.templates.FluidTank;

/**
 * A fluid pipe with a tank of the basic capacity. Each tick, per face and up to the basic transfer, it draws from a
 * neighbouring tank through an INPUT face and fills neighbouring pipes and tanks through the faces that give.
 */
public abstract class FluidPipeBlockEntity extends BasePipeBlockEntity {
    private final FluidTank tank = new FluidTank(WireType.BASIC.capacity);

    protected FluidPipeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    public void tick() {
        for (Direction face : Direction.values()) {
            BlockEntity neighbour = neighbour(face);
            if (neighbour instanceof FluidPipeBlockEntity pipe) {
                if (gives(face)) {
                    // The other pipe's fill checks that its own face takes and sets its source to
                    // that face, so the fluid is not sent straight back.
                    tank.drain(pipe.fill(tank.drain(WireType.BASIC.maxTransfer, FluidAction.SIMULATE), face.m_122424_()), FluidAction.EXECUTE);
                }
                // continue keeps pipes out of the capability path, so an INPUT face next to a pipe
                // never pulls from it.
                continue;
            }
            IFluidHandler target = neighbour == null ? null : neighbour.getCapability(ForgeCapabilities.FLUID_HANDLER, face.m_122424_()).orElse(null);
            if (target != null && getConnectionMode(face) == PipeConnectionMode.INPUT) {
                // Pulls at most the basic transfer and only what the tank takes, then drains the
                // neighbour by exactly that amount; a neighbour offering 100 to a tank with room
                // for 30 loses 30.
                int filled = tank.fill(target.drain(WireType.BASIC.maxTransfer, FluidAction.SIMULATE), FluidAction.EXECUTE);
                if (filled > 0) {
                    target.drain(filled, FluidAction.EXECUTE);
                    source = face;
                }
            } else if (target != null && gives(face)) {
                tank.drain(target.fill(tank.drain(WireType.BASIC.maxTransfer, FluidAction.SIMULATE), FluidAction.EXECUTE), FluidAction.EXECUTE);
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_("Tank", tank.writeToNBT(new CompoundTag()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        tank.readFromNBT(tag.m_128469_("Tank"));
    }

    /** Takes what fits of the fluid in through the face; returns how much. */
    private int fill(FluidStack fluid, Direction face) {
        int filled = takes(face) ? tank.fill(fluid, FluidAction.EXECUTE) : 0;
        if (filled > 0) {
            source = face;
        }
        return filled;
    }
}
