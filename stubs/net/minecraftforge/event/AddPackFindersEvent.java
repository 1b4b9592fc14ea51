// Stand-in for Forge: posted on the mod buses when the packs of a kind are gathered; mods add their own packs.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<RepositorySource> sources = new ArrayList<>();

    public AddPackFindersEvent(PackType packType) {
        this.packType = packType;
    }

    public PackType getPackType() {
        return packType;
    }

    public void addRepositorySource(RepositorySource source) {
        sources.add(source);
    }

    /** The packs the added sources offer. */
    public List<Pack> packs() {
        // Forge's event has no such method; the packs come from each source in the order added.
        List<Pack> packs = new ArrayList<>();
        sources.forEach(source -> source.m_7686_(packs::add));
        return packs;
    }
}
