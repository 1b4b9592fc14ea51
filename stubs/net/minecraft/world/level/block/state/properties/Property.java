// Stand-in for Minecraft: a named property of block states, with the values it can take.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String m_61708_() {
        return name;
    }

    /** The values in their order; the first is the one a fresh state definition starts from. */
    public abstract List<T> m_6908_();
}
