// Stand-in for Minecraft: a mob's path finding; the stand-in finds no paths, it only stops.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    private boolean stopped = true;

    public void m_26573_() {
        stopped = true;
    }
}
