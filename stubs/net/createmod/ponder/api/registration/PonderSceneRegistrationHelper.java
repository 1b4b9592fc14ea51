// Stand-in for Ponder: where a plugin registers a scene for a component (a block or item, by its key).
package net.createmod.ponder.api.registration;

import net.createmod.ponder.api.scene.PonderStoryBoard;
import net.minecraft.resources.ResourceLocation;

public interface PonderSceneRegistrationHelper<T> {
    /** A scene for the component, built on the schematic ponder/PATH.nbt of the plugin's mod. */
    void addStoryBoard(T component, String schematicPath, PonderStoryBoard storyBoard, ResourceLocation... tags);
}
