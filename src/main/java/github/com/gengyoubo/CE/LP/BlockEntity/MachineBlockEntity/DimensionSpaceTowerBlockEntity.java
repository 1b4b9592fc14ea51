/*
 * Chunk-loading tower shared by the tower subclasses through the static NETWORK set. tick enrols
 * the tower on its first call, then keeps its chunk forced to match isActive. refreshNetwork and
 * shutdown re-apply or release that state on neighbour changes and removal. anchor forces the
 * chunk on, and releases it only when no other anchored tower in NETWORK covers the same level and
 * chunk.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.MachineBlockEntity;

import github.com.gengyoubo.CE.LP.init.CELPBlockEntity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A space tower. From its first server tick it stands in the tower network; while it is active it keeps its chunk
 * loaded. A neighbour change reads again what depends on the neighbours; shut down, it leaves the network and lets
 * its chunk go unless another tower holds it.
 */
public class DimensionSpaceTowerBlockEntity extends BlockEntity {
    /** The standing towers, of every level and server. */
    protected static final Set<DimensionSpaceTowerBlockEntity> NETWORK = new LinkedHashSet<>();
    /**
     * Whether this tower is forcing its chunk now; anchor acts only when the wanted state differs
     * from it.
     */
    protected boolean anchored;

    public DimensionSpaceTowerBlockEntity(BlockPos pos, BlockState state) {
        this(CELPBlockEntity.DIMENSION_SPACE_TOWER.get(), pos, state);
    }

    protected DimensionSpaceTowerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public void tick() {
        // add returns true only the first time, so refreshNetwork runs once when the tower joins;
        // later ticks only re-apply isActive.
        if (NETWORK.add(this)) {
            refreshNetwork();
        }
        anchor(isActive());
    }

    public void refreshNetwork() {
        anchor(isActive());
    }

    public void shutdown() {
        NETWORK.remove(this);
        anchor(false);
    }

    public boolean isActive() {
        return true;
    }

    /** Its level and chunk. */
    protected List<Object> chunk() {
        // Chunk coordinates are block x and z shifted right by 4: x = 37 gives 2 and x = -1 gives
        // -1. The level is included, so equal coordinates in different levels differ.
        return List.of(f_58857_, f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4);
    }

    /** Lets its chunk go only when no other anchored tower holds it. */
    private void anchor(boolean anchor) {
        // Outside a ServerLevel nothing changes, not even anchored.
        if (anchor != anchored && f_58857_ instanceof ServerLevel level) {
            anchored = anchor;
            // anchored is updated before the check, so this tower no longer counts itself when
            // looking for another holder.
            if (anchor || NETWORK.stream().noneMatch(tower -> tower.anchored && tower.chunk().equals(chunk()))) {
                level.m_8602_(f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4, anchor);
            }
        }
    }
}
