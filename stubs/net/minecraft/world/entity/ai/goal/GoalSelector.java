// Stand-in for Minecraft: a mob's goals; each tick a goal that may run (start or go on) ticks, and a running one that may not stops.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoalSelector {
    private final List<Goal> goals = new ArrayList<>();
    private final Set<Goal> running = new HashSet<>();

    public void m_25352_(int priority, Goal goal) {
        // The priority is ignored, unlike Minecraft, where it decides which goal gets a flag.
        goals.add(goal);
    }

    public void m_25373_() {
        for (Goal goal : goals) {
            if (running.contains(goal) ? goal.m_8045_() : goal.m_8036_()) {
                running.add(goal);
                goal.m_8037_();
            } else if (running.remove(goal)) {
                goal.m_8041_();
            }
        }
    }
}
