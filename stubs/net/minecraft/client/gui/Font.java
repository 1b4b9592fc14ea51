// Stand-in for Minecraft: the client's font (nothing is drawn).
package net.minecraft.client.gui;

/**
 * Has no members here, unlike Minecraft's font, which measures and draws text.
 */
public class Font {
}
