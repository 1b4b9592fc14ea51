// Stand-in for Ponder: the steps a story board gives its scene; Ponder's scene engine plays them.
package net.createmod.ponder.api.scene;

public interface SceneBuilder {
    void title(String sceneId, String title);

    void showBasePlate();
}
