// Stand-in for Minecraft: the state of a block at a position: the block and the values of its properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    private final Block block;
    private final StateDefinition<?, ?> definition;
    private final Map<Property<?>, Comparable<?>> values;

    BlockState(Block block, StateDefinition<?, ?> definition, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.definition = definition;
        this.values = values;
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
        // Only air, liquids and fire count here, while Minecraft also counts other blocks built as
        // replaceable, such as tall grass.
        return m_60795_() || block instanceof LiquidBlock || block == Blocks.f_50083_;
    }

    /** Every block that is not replaceable is a full cube, sturdy on each face. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        // Sturdiness follows replaceability alone here, while Minecraft tests the face of the
        // block's shape, so slabs can fail.
        return !m_247087_();
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return ForgeRegistries.BLOCKS.isIn(tag, block);
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property.m_61708_() + " as it does not exist in " + block);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        m_61143_(property);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        // A value outside the property's list is accepted here and makes a new state, while
        // Minecraft throws.
        changed.put(property, value);
        return definition.state(changed);
    }

    public FluidState m_60819_() {
        return (block instanceof LiquidBlock liquid ? liquid.getFluid() : Fluids.f_76191_).m_76145_();
    }

    /** The state with the property at its next value, the first after the last. */
    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        List<T> order = property.m_6908_();
        return m_61124_(property, order.get((order.indexOf(m_61143_(property)) + 1) % order.size()));
    }
}
