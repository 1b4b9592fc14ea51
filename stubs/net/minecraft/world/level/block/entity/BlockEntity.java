// Stand-in for Minecraft: the data of a block at a position, with Forge's capability lookup.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos f_58858_;
    private BlockState blockState;
    protected Level f_58857_;
    private boolean removed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    public BlockEntityType<?> m_58903_() {
        return type;
    }

    public BlockPos m_58899_() {
        return f_58858_;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    /** The level keeps the entity's state up to date when its block changes state. */
    public void m_155250_(BlockState state) {
        this.blockState = state;
    }

    public Level m_58904_() {
        return f_58857_;
    }

    public void m_142339_(Level level) {
        this.f_58857_ = level;
    }

    /** Reads its saved data; a plain block entity keeps none. */
    public void m_142466_(CompoundTag tag) {
    }

    /**
     * Does nothing here, while Minecraft marks the chunk as changed and updates comparators
     * nearby.
     */
    public void m_6596_() {
    }

    public boolean m_58901_() {
        return removed;
    }

    /** Forge: a removed entity's capabilities become invalid. */
    public void m_7651_() {
        removed = true;
        invalidateCaps();
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public CompoundTag m_187480_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** Forge: called once the entity is in its level. */
    public void onLoad() {
    }

    public void onChunkUnloaded() {
    }

    /**
     * Does nothing here, while Forge invalidates the capabilities attached to the entity.
     */
    public void invalidateCaps() {
    }

    public void reviveCaps() {
    }

    /** Forge: what the block entity offers on a side; nothing unless it says so. */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> capability) {
        return getCapability(capability, null);
    }
}
