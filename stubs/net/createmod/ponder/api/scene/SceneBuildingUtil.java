// Stand-in for Ponder: helpers for picking positions and sections of a scene's schematic.
package net.createmod.ponder.api.scene;

public interface SceneBuildingUtil {
}
