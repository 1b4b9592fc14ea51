// Stand-in for Ponder: the plugins mods add, and the scenes they register by the id of the block or item each shows.
// The scenes are kept, not played: Ponder's scene engine and the schematic files are not part of this host.
package net.createmod.ponder.foundation;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.createmod.ponder.api.registration.PonderPlugin;
import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public class PonderIndex {
    private static final List<PonderPlugin> PLUGINS = new ArrayList<>();
    public static final Map<ResourceLocation, List<Scene>> SCENES = new LinkedHashMap<>();

    /** A scene: the plugin's mod, its schematic (ponder/PATH.nbt of that mod) and its story board. */
    public record Scene(String modId, String schematic, PonderStoryBoard storyBoard) {
    }

    public static void addPlugin(PonderPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /** Registers the scenes of every plugin, afresh. */
    public static void registerAll() {
        SCENES.clear();
        for (PonderPlugin plugin : PLUGINS) {
            // The tags are dropped here, whereas Ponder also files the scene under each tag it is
            // given.
            plugin.registerScenes((component, schematic, storyBoard, tags) ->
                    SCENES.computeIfAbsent(component, id -> new ArrayList<>()).add(new Scene(plugin.getModId(), schematic, storyBoard)));
        }
    }
}
