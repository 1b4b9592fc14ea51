// Stand-in for Minecraft: the state of a block at a position: the block and the values of its properties. Each
// combination of values is one state object, so states compare by identity as in the game.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    /** The states of the block made so far, by their values. */
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states;

    /** The first state of the block: each property at its first value. */
    public BlockState(Block block, List<Property<?>> properties) {
        this(block, new LinkedHashMap<>(), new HashMap<>());
        properties.forEach(property -> values.put(property, property.m_6908_().iterator().next()));
        states.put(values, this);
    }

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> states) {
        this.block = block;
        this.values = values;
        this.states = states;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block block) {
        return this.block == block;
    }

    public boolean m_60795_() {
        return block == Blocks.f_50016_;
    }

    /** Air, fluids and fire give way to a block placed there. */
    public boolean m_247087_() {
        return m_60795_() || block instanceof LiquidBlock || block == Blocks.f_50083_;
    }

    /** Every block that is not replaceable is a full cube, sturdy on each face. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return !m_247087_();
    }

    public FluidState m_60819_() {
        return (block instanceof LiquidBlock liquid ? liquid.getFluid() : Fluids.f_76191_).m_76145_();
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        BlockState state = states.get(changed);
        if (state == null) {
            state = new BlockState(block, changed, states);
            states.put(changed, state);
        }
        return state;
    }

    /** The state with the property at its next value, the first after the last. */
    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        List<T> order = List.copyOf(property.m_6908_());
        return m_61124_(property, order.get((order.indexOf(m_61143_(property)) + 1) % order.size()));
    }
}
