// Stand-in for Minecraft: the packs the server knows; the required ones are selected.
package net.minecraft.server.packs.repository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PackRepository {
    private final List<Pack> selected = new ArrayList<>();

    public void add(Pack pack) {
        if (pack.m_10449_()) {
            selected.add(pack);
        }
    }

    public List<Pack> selected() {
        return selected;
    }

    public Collection<String> m_10523_() {
        return selected.stream().map(Pack::m_10446_).toList();
    }
}
