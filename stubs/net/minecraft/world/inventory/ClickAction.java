// Stand-in for Minecraft: the mouse button of a click on a slot.
package net.minecraft.world.inventory;

public enum ClickAction {
    /**
     * Only SECONDARY, unlike Minecraft, which also has PRIMARY.
     */
    SECONDARY
}
