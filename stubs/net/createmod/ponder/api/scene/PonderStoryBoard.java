// Stand-in for Ponder: the program of a scene.
package net.createmod.ponder.api.scene;

@FunctionalInterface
public interface PonderStoryBoard {
    void program(SceneBuilder scene, SceneBuildingUtil util);
}
