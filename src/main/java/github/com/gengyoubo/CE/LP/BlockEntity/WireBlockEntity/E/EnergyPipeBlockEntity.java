/*
 * Holds an LP count between two paths. Neighbours push in through receiveEnergy, which records
 * source, and tick pushes out through every other giving face, so LP moves along a line of pipes
 * without returning.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.BasePipeBlockEntity;
import github.com.gengyoubo.CE.LP.ILatexEnergyHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * An LP pipe: it takes up to maxTransfer at a time through the faces that take, holds up to its capacity, and
 * hands up to maxTransfer a tick to each neighbour that takes LP. Nothing draws LP out of it.
 */
public abstract class EnergyPipeBlockEntity extends BasePipeBlockEntity implements ILatexEnergyHandler {
    private final int capacity;
    private final int maxTransfer;
    private int energy;

    protected EnergyPipeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int capacity, int maxTransfer) {
        super(type, pos, state);
        this.capacity = capacity;
        this.maxTransfer = maxTransfer;
    }

    @Override
    public void tick() {
        for (Direction face : Direction.values()) {
            if (energy > 0 && gives(face) && neighbour(face) instanceof ILatexEnergyHandler target) {
                // Each neighbour gets at most maxTransfer and is named by its own face toward this
                // pipe; when LP runs short, faces earlier in Direction.values() are served first.
                energy -= target.receiveEnergy(Math.min(energy, maxTransfer), face.m_122424_());
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Energy", energy);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        energy = tag.m_128451_("Energy");
    }

    @Override
    public int receiveEnergy(int maxReceive, Direction facing) {
        // Example with capacity 1000, maxTransfer 100 and 950 stored: an offer of 200 is cut to
        // 100, then to the 50 of room; the max with 0 keeps a negative offer from lowering the
        // store.
        int received = takes(facing) ? Math.max(0, Math.min(Math.min(maxReceive, maxTransfer), capacity - energy)) : 0;
        if (received > 0) {
            energy += received;
            source = facing;
        }
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, Direction facing) {
        return 0;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return capacity;
    }
}
