// Stand-in for Minecraft: the renderer of an item drawn like a block entity (nothing is drawn here).
package net.minecraft.client.renderer;

public class BlockEntityWithoutLevelRenderer {
}
