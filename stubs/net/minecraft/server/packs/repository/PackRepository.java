// Stand-in for Minecraft: the server's packs; every pack the mods offer is selected.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<Pack> selected = new ArrayList<>();

    public void add(Pack pack) {
        selected.add(pack);
    }

    public Collection<String> m_10523_() {
        return selected.stream().map(Pack::m_10446_).toList();
    }
}
