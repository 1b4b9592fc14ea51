// Stand-in for Minecraft: a list of registry entries.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public record HolderSet<T>(List<Holder<T>> contents) {
    public Stream<Holder<T>> m_203614_() {
        return contents.stream();
    }
}
