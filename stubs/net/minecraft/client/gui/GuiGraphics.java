// Stand-in for Minecraft: draws nothing, but keeps the texts and tooltips it was asked to draw, so a run can read them.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> texts = new ArrayList<>();

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        texts.add(text.getString());
        // Returns the start x, unlike Minecraft, which returns the x where the drawn text ends.
        return x;
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        texts.add(text.getString());
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        texts.add(text.getString());
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        lines.forEach(line -> texts.add(line.getString()));
    }

    public void m_280480_(ItemStack stack, int x, int y) {
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
    }

    public void m_280509_(int minX, int minY, int maxX, int maxY, int color) {
    }
}
