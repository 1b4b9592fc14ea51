// Stand-in for Minecraft: a button drawn from a texture (nothing is drawn).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ImageButton extends Button {
    private final ResourceLocation f_94223_;

    /**
     * Ignores the texture offsets Minecraft draws from.
     */
    public ImageButton(int x, int y, int width, int height, int xTexStart, int yTexStart, ResourceLocation texture, Button.OnPress onPress) {
        super(x, y, width, height, Component.m_237119_(), onPress, null);
        this.f_94223_ = texture;
    }
}
