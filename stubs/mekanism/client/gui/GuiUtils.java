// Stand-in for Mekanism: draws a stretched texture (nothing is drawn here).
package mekanism.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class GuiUtils {
    /**
     * Draws nothing in this stub; Mekanism's draws the stretched texture.
     */
    public static void renderExtendedTexture(GuiGraphics graphics, ResourceLocation texture, int sideWidth, int sideHeight, int x, int y, int width, int height) {
    }
}
