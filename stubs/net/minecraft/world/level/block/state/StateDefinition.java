// Stand-in for Minecraft: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    public static class Builder<O, S> {
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder<O, S> m_61104_(Property<?>... properties) {
            this.properties.addAll(List.of(properties));
            return this;
        }

        /** The properties added, in order. */
        public List<Property<?>> properties() {
            return properties;
        }
    }
}
