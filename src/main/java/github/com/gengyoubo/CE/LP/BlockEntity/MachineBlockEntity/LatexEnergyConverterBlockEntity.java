/*
 * Each tick it moves up to RATE from the LP store into a separate output store of its own type,
 * bounded by the room left there. It then offers that output to every neighbour that accepts the
 * type, up to RATE each. The output amount is kept in the tag under Output, beside the base store,
 * so it survives reloads.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.BlockEntity.BaseEnergyBlockEntity;
import github.com.gengyoubo.CE.LP.ILatexMultiEnergyHandler;
import github.com.gengyoubo.CE.LP.LatexEnergyType;
import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Turns the LP it takes in into WLP (white) or DLP (dark), one to one, and hands that on to the
 * neighbours that take it. The white flag also picks the entity type, which the block's ticker
 * checks.
 */
public class LatexEnergyConverterBlockEntity extends BaseEnergyBlockEntity {
    public static final int CAPACITY = 100000;
    public static final int RATE = 100;

    private final LatexEnergyType outputType;
    private int output;

    public LatexEnergyConverterBlockEntity(BlockPos pos, BlockState state, boolean white) {
        super(white ? CELPBlockEntity.WHITE_LATEX_POWER_CONVERTER.get() : CELPBlockEntity.DARK_LATEX_POWER_CONVERTER.get(), pos, state, CAPACITY);
        this.outputType = white ? LatexEnergyType.WLP : LatexEnergyType.DLP;
    }

    public void tick() {
        // Example: with 250 LP stored and 99,950 already in the output, min(100, min(250, 50))
        // moves 50, so a full output pauses conversion without losing LP.
        int converted = Math.min(RATE, Math.min(energy, CAPACITY - output));
        energy -= converted;
        output += converted;
        for (Direction side : Direction.values()) {
            if (output > 0 && f_58857_.m_7702_(f_58858_.m_121945_(side)) instanceof ILatexMultiEnergyHandler target
                    && target.supportsTypedEnergy(outputType, side.m_122424_())) {
                // The receiver is named by its own face toward this block, the opposite of side;
                // what it reports taking comes off the output, and directions earlier in
                // Direction.values() are served first.
                output -= target.receiveTypedEnergy(outputType, Math.min(output, RATE), side.m_122424_());
            }
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("Output", output);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        output = tag.m_128451_("Output");
    }

    public int getOutputStored() {
        return output;
    }

    public int getOutputCapacity() {
        return CAPACITY;
    }

    public LatexEnergyType getOutputType() {
        return outputType;
    }
}
