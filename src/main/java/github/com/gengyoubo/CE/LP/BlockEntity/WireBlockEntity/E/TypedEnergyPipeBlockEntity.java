/*
 * Carries one energy type between ILatexMultiEnergyHandler neighbours. Energy arrives through the
 * three-argument receiveTypedEnergy, which checks type and face mode and records source; tick
 * pushes it out through the giving faces. Capacity and per-face rate both come from WireType.BASIC
 * for either type.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.E;

import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.BasePipeBlockEntity;
import github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity.WireType;
import github.com.gengyoubo.CE.LP.ILatexMultiEnergyHandler;
import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A pipe of one typed energy (WLP or DLP; the type also picks the entity type). It holds up to the basic capacity
 * and hands up to the basic transfer a tick to each neighbour that takes its type, naming the receiver's own face.
 * Nothing draws energy out of it.
 */
public class TypedEnergyPipeBlockEntity extends BasePipeBlockEntity implements ILatexMultiEnergyHandler {
    private final LatexEnergyType type;
    private int energy;

    public TypedEnergyPipeBlockEntity(BlockPos pos, BlockState state, LatexEnergyType type) {
        // Any type other than WLP gets the DLP pipe entity type.
        super(type == LatexEnergyType.WLP ? CELPBlockEntity.WLP_PIPE.get() : CELPBlockEntity.DLP_PIPE.get(), pos, state);
        this.type = type;
    }

    @Override
    public void tick() {
        for (Direction face : Direction.values()) {
            // The neighbour is asked about its own face toward this pipe, so its face modes
            // decide; a neighbouring pipe whose face does not take receives nothing.
            if (energy > 0 && gives(face) && neighbour(face) instanceof ILatexMultiEnergyHandler target
                    && target.supportsTypedEnergy(type, face.m_122424_())) {
                energy -= target.receiveTypedEnergy(type, Math.min(energy, WireType.BASIC.maxTransfer), face.m_122424_());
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

    /** Takes up to the amount of its own type, as far as there is room; returns how much. */
    public int receiveTypedEnergy(LatexEnergyType type, int amount) {
        // Checks neither face nor mode and leaves source as it is, so energy put in this way may
        // leave through any giving face.
        int received = type == this.type ? Math.max(0, Math.min(amount, WireType.BASIC.capacity - energy)) : 0;
        energy += received;
        return received;
    }

    @Override
    public boolean supportsTypedEnergy(LatexEnergyType type, Direction facing) {
        return type == this.type && takes(facing);
    }

    @Override
    public int receiveTypedEnergy(LatexEnergyType type, int maxReceive, Direction facing) {
        // Refused unless supportsTypedEnergy agrees; the two-argument form then clamps the amount
        // to the room left, and only a positive intake moves source.
        int received = supportsTypedEnergy(type, facing) ? receiveTypedEnergy(type, maxReceive) : 0;
        if (received > 0) {
            source = facing;
        }
        return received;
    }

    @Override
    public int extractTypedEnergy(LatexEnergyType type, int maxExtract, Direction facing) {
        return 0;
    }

    @Override
    public int getTypedEnergyStored(LatexEnergyType type) {
        // Other types read as empty and without room, so callers see this pipe holding only its
        // own type.
        return type == this.type ? energy : 0;
    }

    @Override
    public int getTypedEnergyCapacity(LatexEnergyType type) {
        return type == this.type ? WireType.BASIC.capacity : 0;
    }
}
