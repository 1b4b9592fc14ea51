// Stand-in for Minecraft: whether a tooltip shows the advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag f_256752_ = () -> false;

    boolean m_7050_();
}
