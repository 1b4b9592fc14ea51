// Stand-in for Forge: posted each time the server loads its data, so mods can add reload listeners; the host runs them.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraftforge.eventbus.api.Event;

public class AddReloadListenerEvent extends Event {
    private final List<PreparableReloadListener> listeners = new ArrayList<>();

    public void addListener(PreparableReloadListener listener) {
        listeners.add(listener);
    }

    /** The listeners in the order they were added. */
    public List<PreparableReloadListener> getListeners() {
        // The live list; Forge returns an immutable copy.
        return listeners;
    }
}
