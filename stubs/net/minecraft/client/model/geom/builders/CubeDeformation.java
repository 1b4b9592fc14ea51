// Stand-in for Minecraft: how much a model box grows (nothing is drawn, so it is not kept).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    public static final CubeDeformation f_171458_ = new CubeDeformation(0.0F);

    /**
     * Discards grow, unlike Minecraft.
     */
    public CubeDeformation(float grow) {
    }
}
