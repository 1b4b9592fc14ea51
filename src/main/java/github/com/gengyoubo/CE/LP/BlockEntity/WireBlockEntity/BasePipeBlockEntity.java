/*
 * Keeps a connection mode per face in an EnumMap, plus the face content last arrived through.
 * Subclasses move content in tick and ask takes and gives. gives refuses the source face, so
 * content is not handed straight back to the block it came from. Modes go into the tag as ordinals
 * keyed by face name.
 */
package github.com.gengyoubo.CE.LP.BlockEntity.WireBlockEntity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A pipe, with a connection mode on each face (BIDIRECTIONAL until cycled). Each server tick it hands what it
 * carries on through the faces that give, but never back through the face it last took something in by.
 */
public abstract class BasePipeBlockEntity extends BlockEntity {
    private final Map<Direction, PipeConnectionMode> modes = new EnumMap<>(Direction.class);
    /** The face the content last came in by; null when it came from no neighbour. */
    protected Direction source;

    protected BasePipeBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The mode of the face; no face (null) counts as BIDIRECTIONAL. */
    public PipeConnectionMode getConnectionMode(Direction face) {
        return modes.getOrDefault(face, PipeConnectionMode.BIDIRECTIONAL);
    }

    public void cycleConnectionMode(Direction face) {
        modes.put(face, getConnectionMode(face).next());
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Only faces that have been cycled are in the map, so only those are written; source is
        // not written at all.
        modes.forEach((face, mode) -> tag.m_128405_(face.name(), mode.ordinal()));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        for (Direction face : Direction.values()) {
            // All six faces are read back, each from the ordinal under its name, replacing what
            // the map held.
            modes.put(face, PipeConnectionMode.values()[tag.m_128451_(face.name())]);
        }
    }

    public abstract void tick();

    protected boolean takes(Direction face) {
        return getConnectionMode(face).takes();
    }

    protected boolean gives(Direction face) {
        return face != source && getConnectionMode(face).gives();
    }

    protected BlockEntity neighbour(Direction face) {
        return f_58857_.m_7702_(f_58858_.m_121945_(face));
    }
}
