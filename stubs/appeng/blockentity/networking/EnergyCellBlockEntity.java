// Stand-in for AE2: an energy cell: it stores up to 200,000 AE for the grid its node joins.
package appeng.blockentity.networking;

import appeng.api.config.Actionable;
import appeng.api.networking.GridHelper;
import appeng.api.networking.IManagedGridNode;
import appeng.api.util.AECableType;
import appeng.core.definitions.AEBlocks;
import appeng.me.helpers.BlockEntityNodeListener;
import appeng.me.helpers.IGridConnectedBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EnergyCellBlockEntity extends BlockEntity implements IGridConnectedBlockEntity {
    public static final double MAX_POWER = 200_000;
    private final IManagedGridNode node = GridHelper.createManagedNode(this, BlockEntityNodeListener.INSTANCE).setInWorldNode(true);
    /**
     * Stored power is never written to NBT in this stub, so a reloaded cell starts empty; AE2's
     * energy cell saves its charge.
     */
    private double stored;

    public EnergyCellBlockEntity(BlockPos pos, BlockState state) {
        super(AEBlocks.ENERGY_CELL_ENTITY.get(), pos, state);
    }

    /** Stores what fits; returns the rest. */
    public double injectAEPower(double amount, Actionable mode) {
        double taken = Math.min(amount, MAX_POWER - stored);
        if (mode == Actionable.MODULATE) {
            stored += taken;
        }
        return amount - taken;
    }

    /** Gives up to the amount; returns what it gave. */
    public double extractAEPower(double amount, Actionable mode) {
        double given = Math.min(amount, stored);
        if (mode == Actionable.MODULATE) {
            stored -= given;
        }
        return given;
    }

    @Override
    public void onLoad() {
        if (!f_58857_.f_46443_) {
            GridHelper.onFirstTick(this, cell -> cell.node.create(cell.f_58857_, cell.f_58858_));
        }
    }

    @Override
    public void m_7651_() {
        node.destroy();
        super.m_7651_();
    }

    @Override
    public IManagedGridNode getMainNode() {
        return node;
    }

    @Override
    public AECableType getCableConnectionType(Direction side) {
        return AECableType.SMART;
    }

    @Override
    public void saveChanges() {
        m_6596_();
    }
}
